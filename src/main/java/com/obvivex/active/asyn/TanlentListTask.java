/*
 * Fetches a talent list from the url the caller supplies with an HTTP GET, and passes the parsed
 * TanlentListRes to the handler as message 37213.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.TanlentListReq;
import com.obvivex.active.response.TanlentListRes;

/**
 * 活动：热门找人
 * @ClassName: TanlentListTask 
 */
public class TanlentListTask extends ObvivexAsyncTask {

	public Handler mHandler;

	public String url;

	@Override
	protected void doInBackground() {

		TanlentListReq req = new TanlentListReq();
		req.url = url;

		// These codes match PostPersonalActiveListTask's, so a handler running both tasks must
		// tell the results apart by the type of obj, not by what.
		new AbsResponseParse<TanlentListRes>(HttpProxy.get(req), 37470, mHandler) {

			@Override
			public void doRightLogic(TanlentListRes absRes) {

				Message msg = handler.obtainMessage();
				msg.what = 37213;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new TanlentListRes());

	}

}
