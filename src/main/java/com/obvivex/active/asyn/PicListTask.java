/*
 * Posts a page request for an activity's pictures and passes the whole PicListRes to the handler
 * as message 430.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.PicListReq;
import com.obvivex.active.response.PicListRes;

/**
 * 活动：图片列表
 * @ClassName: PicListTask 
 */
public class PicListTask extends ObvivexAsyncTask {

	public int PageId;
	public int ActiveId;

	public Handler mHandler;

	@Override
	protected void doInBackground() {

		PicListReq req = new PicListReq();
		// Both ids are copied into the request when the task runs, so they must be set beforehand;
		// the parser is given 431 alongside the handler.
		req.PageId = PageId;
		req.ActiveId = ActiveId;

		new AbsResponseParse<PicListRes>(HttpProxy.post(req),
				431, mHandler) {

			@Override
			public void doRightLogic(PicListRes absRes) {

				Message msg = handler.obtainMessage();
				msg.what = 430;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new PicListRes());

	}

}
