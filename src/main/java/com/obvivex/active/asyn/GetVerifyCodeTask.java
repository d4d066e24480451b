/*
 * Requests a code for mPhone with a GET GetVerifyCodeReq, and the reply is parsed as
 * ModifyUserInfoRes. Unlike most tasks here, doRightLogic branches on mIsSuccess and posts either
 * what 55 or what 54.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetVerifyCodeReq;
import com.obvivex.active.response.ModifyUserInfoRes;

public class GetVerifyCodeTask extends ObvivexAsyncTask {
	public Handler mHandler;
	public String mPhone;
	
	public GetVerifyCodeTask(){
	}
	
	@Override
	protected void doInBackground() {
		GetVerifyCodeReq pariseReq = new GetVerifyCodeReq();
		pariseReq.mPhone = mPhone;
		new AbsResponseParse<ModifyUserInfoRes>(HttpProxy.get(pariseReq), 54, this.mHandler){
			@Override
			public void doRightLogic(ModifyUserInfoRes absRes) {
				Message msg = handler.obtainMessage();
				// Both branches put absRes.data in msg.obj. A false mIsSuccess yields 54, the same
				// number handed to the parser, so a receiver switching on 54 must handle this
				// branch's data as well as whatever the parser sends.
				if(absRes.mIsSuccess){
					msg.what = 55;
					msg.obj = absRes.data;
				}else{
					msg.what = 54;
					msg.obj = absRes.data;
				}
				msg.sendToTarget();
			}
		}.parseRes(new ModifyUserInfoRes());
	}
}
