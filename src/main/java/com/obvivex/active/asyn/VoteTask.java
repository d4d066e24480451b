/*
 * Sends playId and activeId in a VoteReq through HttpProxy.get and reads a CommonRes. doRightLogic
 * then posts message 25437 with it.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.VoteReq;
import com.obvivex.active.response.CommonRes;

/**
 * 用户投票
 */
public class VoteTask extends ObvivexAsyncTask {

	public int playId;
	public int activeId;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		VoteReq req = new VoteReq();
		req.playId = this.playId;
		req.activeId = this.activeId;
		// The parser is given 25694 and mHandler. Only 25437 is sent here.
		new AbsResponseParse<CommonRes>(HttpProxy.get(req), 25694, this.mHandler) {

			@Override
			public void doRightLogic(CommonRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 25437;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new CommonRes());
	}
}
