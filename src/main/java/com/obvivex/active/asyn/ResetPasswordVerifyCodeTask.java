/*
 * Requests a reset-password verification code for Phone through an HTTP GET, and tells the handler
 * with message 436 when the reply parses.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetResetPasswordVerifyCodeReq;
import com.obvivex.active.response.CommonRes;

/**
 * 活动：取验证码
 * @ClassName: ResetPasswordVerifyCodeTask 
 */
public class ResetPasswordVerifyCodeTask extends ObvivexAsyncTask {

	public String Phone;

	public Handler mHandler;

	@Override
	protected void doInBackground() {

		GetResetPasswordVerifyCodeReq req = new GetResetPasswordVerifyCodeReq();
		req.Phone = Phone;

		new AbsResponseParse<CommonRes>(HttpProxy.get(req),
				437, mHandler) {

			@Override
			public void doRightLogic(CommonRes absRes) {

				Message msg = handler.obtainMessage();
				// Only the what code is sent; obj stays null, so the receiver learns of success
				// but gets no response data.
				msg.what = 436;
				msg.sendToTarget();
			}
		}.parseRes(new CommonRes());

	}

}
