/*
 * Fetches one notice's details by id with an HTTP GET and delivers the parsed result to the
 * handler as message 280.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.NoticeInfoReq;
import com.obvivex.active.response.NoticeInfoRes;

/**
 * 活动：资讯详情
 * @ClassName: NoticeInfoTask 
 */
public class NoticeInfoTask extends ObvivexAsyncTask {

	public Handler mHandler;
	public int id;
	
	@Override
	protected void doInBackground() {

		NoticeInfoReq req = new NoticeInfoReq();
		// id is read once, when the request is built, so it must be set before the task starts.
		req.id = id;

		new AbsResponseParse<NoticeInfoRes>(HttpProxy.get(req),
				281, mHandler) {

			@Override
			public void doRightLogic(NoticeInfoRes absRes) {

				Message msg = handler.obtainMessage();
				msg.what = 280;
				// Only the response's model is sent, so the receiver must cast obj to that model
				// type, not to NoticeInfoRes.
				msg.obj = absRes.model;
				msg.sendToTarget();
			}
		}.parseRes(new NoticeInfoRes());

	}

}
