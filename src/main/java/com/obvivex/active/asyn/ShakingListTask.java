/*
 * Loads a paged shaking list by posting the row count, page, type and welfare search type as a
 * ShakingListReq. The parsed ShakingListRes goes to the handler as message 23518.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.ShakingListReq;
import com.obvivex.active.response.ShakingListRes;

public class ShakingListTask extends ObvivexAsyncTask {
	public Handler mHandler;
	public int Row;
	public int PageId;
	public int Type;
	public int welfareSeachType;
	@Override
	protected void doInBackground() {
		ShakingListReq req = new ShakingListReq();
		// The fields are copied once here, so changing them after the task starts does not affect
		// this run.
		req.Row = Row;
		req.PageId = PageId;
		req.Type = Type;
		req.welfareSeachType = welfareSeachType;

		new AbsResponseParse<ShakingListRes>(HttpProxy.post(req),
				15584, mHandler) {

			@Override
			public void doRightLogic(ShakingListRes absRes) {

				Message msg = handler.obtainMessage();
				msg.what = 23518;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new ShakingListRes());
	}

}
