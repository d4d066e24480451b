/*
 * Wraps model in an AddActiveReq, posts it through HttpProxy.post and reads a CommonRes. On the
 * parser's success path, message 1 carrying that response goes out on the parser's handler.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.PostAddActive;
import com.obvivex.active.request.AddActiveReq;
import com.obvivex.active.response.CommonRes;

/**
 * 个人活动添加
 */
public class AddActiveTask extends ObvivexAsyncTask {

	public PostAddActive model;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		AddActiveReq req = new AddActiveReq();
		req.model = this.model;
		// The parser receives 0 and mHandler. Only code 1 is sent here.
		new AbsResponseParse<CommonRes>(HttpProxy.post(req), 0, this.mHandler) {

			@Override
			public void doRightLogic(CommonRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new CommonRes());
	}
}
