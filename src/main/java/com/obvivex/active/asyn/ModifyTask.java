/*
 * POSTs mOldPwd and mModifyStr in a ModifyReq. When the reply parses into ModifyUserInfoRes, a
 * bare what 42 with no msg.obj is posted to mHandler; 43 is passed to the parser.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.ModifyReq;
import com.obvivex.active.response.ModifyUserInfoRes;

public class ModifyTask extends ObvivexAsyncTask {
	public Handler mHandler;
	public String mType;
	public String mOldPwd, mModifyStr;
	
	public ModifyTask(){
	}
	
	@Override
	protected void doInBackground() {
		ModifyReq modifyReq = new ModifyReq();
		modifyReq.mOldPwd=mOldPwd;
		modifyReq.mModifyStr=mModifyStr;
		new AbsResponseParse<ModifyUserInfoRes>(HttpProxy.post(modifyReq), 43, this.mHandler){
			@Override
			public void doRightLogic(ModifyUserInfoRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 42;
				// Nothing from absRes is forwarded; the message carries only its what code.
				msg.sendToTarget();
			}
		}.parseRes(new ModifyUserInfoRes());
	}
}
