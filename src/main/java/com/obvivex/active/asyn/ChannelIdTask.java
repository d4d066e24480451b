/*
 * Sends ChannelId in a GET request and, if the reply parses into a CommonRes, sends an empty
 * message with what 0 to the handler; the response body itself is not forwarded.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.ChannelIdReq;
import com.obvivex.active.response.CommonRes;

public class ChannelIdTask extends ObvivexAsyncTask {

	public String ChannelId;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		ChannelIdReq surportReq = new ChannelIdReq();
		surportReq.ChannelId = this.ChannelId;
		AbsResponseParse<CommonRes> parse = new AbsResponseParse<CommonRes>(
				HttpProxy.get(surportReq), 
				1,
				this.mHandler) {
			@Override
			public void doRightLogic(CommonRes absRes) {
				// No obj is set, so the receiver learns only that the call succeeded.
				Message msg = handler.obtainMessage();
				msg.what = 0;
				msg.sendToTarget();
			}
		};
		CommonRes be = new CommonRes();
		parse.parseRes(be);
	}
}
