/*
 * Loads one detail record by Id. doInBackground builds a GetMyWelareDetailReq and sends it with
 * HttpProxy.get. AbsResponseParse parses the reply into GetMyWelareDetailRes, and only its model
 * field is posted to mHandler as what 1246.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetMyWelareDetailReq;
import com.obvivex.active.response.GetMyWelareDetailRes;

public class GetMyWelareDetailTask extends ObvivexAsyncTask {

	public int Id;
	public Handler mHandler;

	public GetMyWelareDetailTask() {
	}

	@Override
	protected void doInBackground() {
		GetMyWelareDetailReq req = new GetMyWelareDetailReq();
		req.Id = this.Id;
		// The parser is given 1504, while success is posted as 1246. GetlWelareDetailByIdTask uses
		// the same two numbers, so a Handler that starts both cannot tell their replies apart by
		// what.
		new AbsResponseParse<GetMyWelareDetailRes>(HttpProxy.get(req), 1504, this.mHandler) {

			@Override
			public void doRightLogic(GetMyWelareDetailRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 1246;
				msg.obj = absRes.model;
				msg.sendToTarget();
			}

		}.parseRes(new GetMyWelareDetailRes());
	}
}
