/*
 * Copies SpecialId, pageId and row into an ArrangeMapleListReq, sends it through HttpProxy.get and
 * parses an ArrangeMapleListRes. doRightLogic passes the result on as what 38509.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.ArrangeMapleListReq;
import com.obvivex.active.response.ArrangeMapleListRes;

/**
 * 现场报名列表
 */
public class ArrangeMapleListTask extends ObvivexAsyncTask {

	/**
	 * All three are read only when doInBackground runs, so set them before starting the task.
	 */
	public int SpecialId, pageId, row;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		ArrangeMapleListReq req = new ArrangeMapleListReq();
		req.SpecialId = SpecialId;
		req.pageId = pageId;
		req.row = row;
		new AbsResponseParse<ArrangeMapleListRes>(HttpProxy.get(req), 38798, this.mHandler) {

			@Override
			public void doRightLogic(ArrangeMapleListRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 38509;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new ArrangeMapleListRes());
	}
}
