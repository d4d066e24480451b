/*
 * Logs in by POSTing mAcount and mPwd in a LoginReq. After the reply parses into LoginRes, its
 * model is posted to mHandler as what 38, and 39 is the number handed to the parser.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.LoginReq;
import com.obvivex.active.response.LoginRes;

public class LoginTask extends ObvivexAsyncTask {

	public Handler mHandler;
	/**
	 * Copied into the request's mAccount and mPassWord fields; both must be set before the task
	 * starts.
	 */
	public String mAcount, mPwd;
	
	public LoginTask(){
	}
	
	@Override
	protected void doInBackground() {
		LoginReq loginReq = new LoginReq();
		loginReq.mAccount=mAcount;
		loginReq.mPassWord=mPwd;
		new AbsResponseParse<LoginRes>(HttpProxy.post(loginReq), 39, this.mHandler){
			@Override
			public void doRightLogic(LoginRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 38;
				msg.obj = absRes.model;
				msg.sendToTarget();
			}
		}.parseRes(new LoginRes());
	}

}
