/*
 * Copies id and row into an AboutActivieReq, sends it through HttpProxy.get and lets
 * AbsResponseParse read the reply into a GetActivesMsgRes. doRightLogic then sends what 432
 * carrying that response on the parser's handler.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.AboutActivieReq;
import com.obvivex.active.response.GetActivesMsgRes;

/**
 * 我关注的活动和话题列表
 */
public class AboutActivieTask extends ObvivexAsyncTask {

	/**
	 * Read only inside doInBackground, so set these before the task runs.
	 */
	public int id;
	public int row;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		AboutActivieReq req = new AboutActivieReq();
		req.id = this.id;
		req.row = this.row;
		new AbsResponseParse<GetActivesMsgRes>(HttpProxy.get(req), 433, this.mHandler) {

			@Override
			public void doRightLogic(GetActivesMsgRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 432;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new GetActivesMsgRes());
	}
}
