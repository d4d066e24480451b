/*
 * Builds an AboutTeamReq from id and row, passes it through HttpProxy.get and parses the reply
 * into a GroupListRes. On the parser's success path, message 434 with the result goes out on the
 * parser's handler.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.AboutTeamReq;
import com.obvivex.active.response.GroupListRes;

/**
 * 我关注的团队
 */
public class AboutTeamTask extends ObvivexAsyncTask {

	public int id;
	public int row;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		AboutTeamReq req = new AboutTeamReq();
		req.id = this.id;
		req.row = this.row;
		// The parser also gets mHandler and 435. Only 434 is sent in this class.
		new AbsResponseParse<GroupListRes>(HttpProxy.get(req), 435, this.mHandler) {

			@Override
			public void doRightLogic(GroupListRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 434;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new GroupListRes());
	}
}
