/*
 * Posts mPhone, mNewPwd and mCode in a FinBackPwdReq and, when the reply parses into a
 * ModifyUserInfoRes, sends an empty message with what 80 to mHandler.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.FinBackPwdReq;
import com.obvivex.active.response.ModifyUserInfoRes;

public class FinBackPwdTask extends ObvivexAsyncTask{

	public String mPhone;
	public String mNewPwd;
	public String mCode;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		
		FinBackPwdReq finBackPwdReq = new FinBackPwdReq();
		finBackPwdReq.mPhone = this.mPhone;
		finBackPwdReq.mNewPwd = this.mNewPwd;
		finBackPwdReq.mCode = this.mCode;
		AbsResponseParse<ModifyUserInfoRes> parse = new AbsResponseParse<ModifyUserInfoRes>(
				HttpProxy.post(finBackPwdReq), 
				81,
				mHandler
		) {
			@Override
			public void doRightLogic(ModifyUserInfoRes absRes) {
				// Uses the enclosing task's mHandler directly rather than the parser's handler, so
				// a null mHandler at this point throws NullPointerException.
				Message msg = FinBackPwdTask.this.mHandler.obtainMessage();
				msg.what = 80;
				msg.sendToTarget();
			}
		};
		ModifyUserInfoRes bean = new ModifyUserInfoRes();
		parse.parseRes(bean);
	}
}
