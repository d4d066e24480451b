/*
 * Posts model in a CrashLogReq through HttpProxy.post and parses a CommonRes. On success, a bare
 * message 1 goes out on the parser's handler.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.CrashLogModel;
import com.obvivex.active.request.CrashLogReq;
import com.obvivex.active.response.CommonRes;

/**
 * 上传错误日志
 */
public class CrashLogTask extends ObvivexAsyncTask {

	public CrashLogModel model;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		CrashLogReq req = new CrashLogReq();
		req.model = this.model;
		new AbsResponseParse<CommonRes>(HttpProxy.post(req), 0, this.mHandler) {

			@Override
			public void doRightLogic(CommonRes absRes) {
				Message msg = handler.obtainMessage();
				// Unlike the other tasks here, the message carries no response object, only the
				// code.
				msg.what = 1;
				msg.sendToTarget();
			}
		}.parseRes(new CommonRes());
	}
}
