/*
 * Copies PageId, row and activeId into a VoteListReq, sends it through HttpProxy.get and parses a
 * VoteListRes. The success path posts what 16733 with that response.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.VoteListReq;
import com.obvivex.active.response.VoteListRes;

/**
 * 投票列表
 */
public class VoteListTask extends ObvivexAsyncTask {

	/**
	 * All three are read only inside doInBackground, so fill them in before the task runs.
	 */
	public int PageId;
	public int row;
	public int activeId;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		VoteListReq req = new VoteListReq();
		req.PageId = this.PageId;
		req.row = this.row;
		req.activeId = this.activeId;
		new AbsResponseParse<VoteListRes>(HttpProxy.get(req), 16990, this.mHandler) {

			@Override
			public void doRightLogic(VoteListRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 16733;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new VoteListRes());
	}
}
