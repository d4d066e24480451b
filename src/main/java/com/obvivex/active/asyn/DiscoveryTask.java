/*
 * Posts the query held in mModle, parses the reply into a DiscoveryRes and sends the whole
 * response to mHandler as message 10.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.DiscoveryModel;
import com.obvivex.active.request.DiscoveryReq;
import com.obvivex.active.response.DiscoveryRes;

public class DiscoveryTask extends ObvivexAsyncTask {
	
	public DiscoveryModel mModle;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		DiscoveryReq discoveryReq = new DiscoveryReq();
		discoveryReq.mModle = mModle;
		AbsResponseParse<DiscoveryRes> parse = new AbsResponseParse<DiscoveryRes>(
				HttpProxy.post(discoveryReq), 
				11,
				mHandler) {
			@Override
			public void doRightLogic(DiscoveryRes absRes) {
				// Reads the handler straight from the enclosing task through DiscoveryTask.this
				// instead of the parser's handler, so if mHandler is reassigned before the reply
				// arrives, message 10 goes to the new handler, and a null there throws
				// NullPointerException.
				Message msg = DiscoveryTask.this.mHandler.obtainMessage();
				msg.what = 10;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		};
		DiscoveryRes discoveryRes = new DiscoveryRes();
		parse.parseRes(discoveryRes);
	}
}
