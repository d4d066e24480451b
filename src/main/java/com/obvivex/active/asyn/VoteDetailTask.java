/*
 * Requests the vote with this id through a VoteDetailReq and HttpProxy.get and parses a
 * VoteDetailRes. Success sends message 25949 with that response's mVoteModel.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.VoteDetailReq;
import com.obvivex.active.response.VoteDetailRes;

/**
 * 投票详情
 */
public class VoteDetailTask extends ObvivexAsyncTask {

	public int id;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		VoteDetailReq req = new VoteDetailReq();
		req.id = this.id;
		new AbsResponseParse<VoteDetailRes>(HttpProxy.get(req), 26206, this.mHandler) {

			@Override
			public void doRightLogic(VoteDetailRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 25949;
				// The receiver gets the vote model itself, not the VoteDetailRes wrapping it.
				msg.obj = absRes.mVoteModel;
				msg.sendToTarget();
			}
		}.parseRes(new VoteDetailRes());
	}
}
