/*
 * Loads member information for mUserId. A GET GetUserInfoReq is parsed into GetUserInfoRes, and
 * its mMenberInfo field is posted to mHandler as what 44; 45 is given to the parser.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetUserInfoReq;
import com.obvivex.active.response.GetUserInfoRes;

public class GetUserInfoTask extends ObvivexAsyncTask {
	public Handler mHandler;
	public int mUserId;
	public GetUserInfoTask(){}
	@Override
	protected void doInBackground() {
		GetUserInfoReq getUserInfoReq = new GetUserInfoReq();
		getUserInfoReq.mUserId=mUserId;
		new AbsResponseParse<GetUserInfoRes>(HttpProxy.get(getUserInfoReq), 45, this.mHandler){
			@Override
			public void doRightLogic(GetUserInfoRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 44;
				// Only mMenberInfo travels in msg.obj; every other field of the response stays
				// behind.
				msg.obj = absRes.mMenberInfo;
				msg.sendToTarget();
			}
		}.parseRes(new GetUserInfoRes());
	}
}
