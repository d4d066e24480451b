/*
 * Submits registration data by posting the RegisterModel as a RegisterReq and sends the parsed
 * reply to the handler as message 67.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.RegisterModel;
import com.obvivex.active.request.RegisterReq;
import com.obvivex.active.response.ModifyUserInfoRes;

/**
 * 活动：提交注册
 * @ClassName: RegisterTask 
 */
public class RegisterTask extends ObvivexAsyncTask {

	
	public RegisterModel mRegisterModel;
	public Handler mHandler;
	@Override
	protected void doInBackground() {
		
		RegisterReq req = new RegisterReq();
		req.model = mRegisterModel;
		
		// 68 goes to the parser with the handler; the reply is parsed into a ModifyUserInfoRes, so
		// the receiver must cast obj to that type.
		new AbsResponseParse<ModifyUserInfoRes>(HttpProxy.post(req), 68, mHandler) {

			@Override
			public void doRightLogic(ModifyUserInfoRes absRes) {

				Message msg = handler.obtainMessage();
				msg.what = 67;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new ModifyUserInfoRes());
	}

}
