/*
 * Submits a PostWelfare model. doInBackground wraps model in a SchoolWelareReq and sends it with
 * POST. On a parsed reply, the whole SchoolWelareRes goes to mHandler as what 734.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.PostWelfare;
import com.obvivex.active.request.SchoolWelareReq;
import com.obvivex.active.response.SchoolWelareRes;

public class GetSchoolWelareTask extends ObvivexAsyncTask {
	public PostWelfare model;
	public Handler mHandler;

	public GetSchoolWelareTask() {
	}

	@Override
	protected void doInBackground() {
		SchoolWelareReq req = new SchoolWelareReq();
		req.model = this.model;
		// 992 is handed to the parser; success is reported only as what 734, with the
		// SchoolWelareRes in msg.obj.
		new AbsResponseParse<SchoolWelareRes>(HttpProxy.post(req), 992, this.mHandler) {
			@Override
			public void doRightLogic(SchoolWelareRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 734;
				msg.obj = absRes;
				msg.sendToTarget();
			}

		}.parseRes(new SchoolWelareRes());
	}
}
