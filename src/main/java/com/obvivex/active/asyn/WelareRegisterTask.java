/*
 * Sends a WelareRegisterReq for id through HttpProxy.get and parses a CommonRes. On the parser's
 * success path, what 6622 with the response goes out on the parser's handler.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.WelareRegisterReq;
import com.obvivex.active.response.CommonRes;

/**
 * 福利卷报名
 */
public class WelareRegisterTask extends ObvivexAsyncTask {

	/**
	 * Read when doInBackground runs, so set it before starting.
	 */
	public int id;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		WelareRegisterReq req = new WelareRegisterReq();
		req.id = this.id;
		new AbsResponseParse<CommonRes>(HttpProxy.get(req), 10976, this.mHandler) {

			@Override
			public void doRightLogic(CommonRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 6622;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new CommonRes());
	}
}
