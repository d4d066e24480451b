/*
 * Signs in to an activity by posting its id, and passes the parsed CommonRes to the handler as
 * message 2664.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.SignReq;
import com.obvivex.active.response.CommonRes;

/**
 * 活动：签到
 * @ClassName: SignTask 
 */
public class SignTask extends ObvivexAsyncTask {

	public int ActiveId;

	public Handler mHandler;

	@Override
	protected void doInBackground() {

		SignReq req = new SignReq();
		req.ActiveId = ActiveId;

		new AbsResponseParse<CommonRes>(HttpProxy.post(req),
				2921, mHandler) {

			@Override
			public void doRightLogic(CommonRes absRes) {

				// The message is obtained from the parser's handler, so it is delivered on that
				// handler's thread.
				Message msg = handler.obtainMessage();
				msg.what = 2664;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new CommonRes());

	}

}
