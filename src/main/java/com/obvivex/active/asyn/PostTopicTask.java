/*
 * Adds a topic by posting the PostTopicModel and, when the CommonRes parses, signals the handler
 * with message 2526.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.PostTopicModel;
import com.obvivex.active.request.PostTopicReq;
import com.obvivex.active.response.CommonRes;

/**
 * 话题：增加话题
 * @ClassName: PostTopicTask 
 */
public class PostTopicTask extends ObvivexAsyncTask {

	public PostTopicModel model;
	public Handler mHandler;

	@Override
	protected void doInBackground() {

		PostTopicReq req = new PostTopicReq();
		req.model = model;

		new AbsResponseParse<CommonRes>(HttpProxy.post(req),
				2784, mHandler) {

			@Override
			public void doRightLogic(CommonRes absRes) {

				Message msg = handler.obtainMessage();
				// No obj is set, so the receiver gets only the what code and obj stays null; the
				// CommonRes itself is dropped.
				msg.what = 2526;
				msg.sendToTarget();
			}
		}.parseRes(new CommonRes());

	}

}
