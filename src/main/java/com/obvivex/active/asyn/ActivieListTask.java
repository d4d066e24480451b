/*
 * Sends the filled-in PostActivieModel in an ActivieListReq through HttpProxy.post and parses an
 * ActivieListRes. doRightLogic then sends what 278 with the list response.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.PostActivieModel;
import com.obvivex.active.request.ActivieListReq;
import com.obvivex.active.response.ActivieListRes;

/**
 * 获取活动列表
 */
public class ActivieListTask extends ObvivexAsyncTask {

	/**
	 * Goes into the request as it stands when doInBackground runs, so set it before the task
	 * starts.
	 */
	public PostActivieModel model;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		ActivieListReq req = new ActivieListReq();
		req.model = this.model;
		new AbsResponseParse<ActivieListRes>(HttpProxy.post(req), 279, this.mHandler) {

			@Override
			public void doRightLogic(ActivieListRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 278;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new ActivieListRes());
	}
}
