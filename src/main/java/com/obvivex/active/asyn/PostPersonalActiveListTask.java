/*
 * Loads a personal activity list by posting the active model as a PostPersonalActiveListReq, and
 * delivers the parsed response as message 37213.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.PostActivieModel;
import com.obvivex.active.request.PostPersonalActiveListReq;
import com.obvivex.active.response.PostPersonalActiveListRes;

/**
 * 活动 个人发起活动列表
 * @ClassName: PostPersonalActiveListTask 
 */
public class PostPersonalActiveListTask extends ObvivexAsyncTask {

	public PostActivieModel active;
	
	public Handler mHandler;


	@Override
	protected void doInBackground() {

		PostPersonalActiveListReq req = new PostPersonalActiveListReq();
		req.active = active;

		new AbsResponseParse<PostPersonalActiveListRes>(HttpProxy.post(req),
				37470, mHandler) {

			@Override
			public void doRightLogic(PostPersonalActiveListRes absRes) {

				// The codes 37470 and 37213 are the same ones TanlentListTask uses, so a handler
				// serving both tasks cannot tell their results apart by what alone.
				Message msg = handler.obtainMessage();
				msg.what = 37213;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new PostPersonalActiveListRes());

	}

}
