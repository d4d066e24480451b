/*
 * Fetches a hot topic's details by Id with an HTTP GET, and sends the topic model to the handler
 * as message 14814.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.TopicDetailReq;
import com.obvivex.active.response.TopicDetailRes;

/**
 * 活动：热门话题详情
 * @ClassName: TopicDetailTask 
 */
public class TopicDetailTask extends ObvivexAsyncTask {

	public int Id;

	public Handler mHandler;

	@Override
	protected void doInBackground() {

		TopicDetailReq req = new TopicDetailReq();
		req.id = Id;

		new AbsResponseParse<TopicDetailRes>(HttpProxy.get(req),
				19168, mHandler) {

			@Override
			public void doRightLogic(TopicDetailRes absRes) {

				Message msg = handler.obtainMessage();
				msg.what = 14814;
				// Only absRes.model is sent, so receivers cast obj to the model type rather than
				// to TopicDetailRes.
				msg.obj = absRes.model;
				msg.sendToTarget();
			}
		}.parseRes(new TopicDetailRes());

	}

}
