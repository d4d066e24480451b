/*
 * Sends an ActivieInfoReq for Id through HttpProxy.get and parses the reply into an
 * ActivieInfoRes. The success path posts message 285 holding that response on the parser's
 * handler.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.ActivieInfoReq;
import com.obvivex.active.response.ActivieInfoRes;

/**
 * 获取活动详情
 */
public class ActivieInfoTask extends ObvivexAsyncTask {

	public int Id;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		ActivieInfoReq req = new ActivieInfoReq();
		req.Id = this.Id;
		// 284 and mHandler are handed to the parser. Only 285 is sent here.
		new AbsResponseParse<ActivieInfoRes>(HttpProxy.get(req), 284, this.mHandler) {

			@Override
			public void doRightLogic(ActivieInfoRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 285;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new ActivieInfoRes());
	}
}
