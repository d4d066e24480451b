/*
 * Puts ActivieId into an ActiveSignReq, sends it with HttpProxy.get and reads a CommonRes.
 * doRightLogic reports it as what 2664 with the response attached.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.ActiveSignReq;
import com.obvivex.active.response.CommonRes;

/**
 * 扫描二维码签到
 */
public class ActiveSignTask extends ObvivexAsyncTask {

	/**
	 * Must be set before the task runs, because doInBackground reads it then.
	 */
	public String ActivieId;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		ActiveSignReq req = new ActiveSignReq();
		req.ActivieId = this.ActivieId;
		new AbsResponseParse<CommonRes>(HttpProxy.get(req), 2921, this.mHandler) {

			@Override
			public void doRightLogic(CommonRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 2664;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new CommonRes());
	}
}
