/*
 * Sends Id in a GET request, parses the answer into a GetDelPersonalActiveRes and, on success,
 * forwards that whole response to mHandler as message 36957.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetDelPersonalActiveReq;
import com.obvivex.active.response.GetDelPersonalActiveRes;

public class GetDelPersonalActiveTask extends ObvivexAsyncTask{

	/**
	 * Copied into req.Id as is; if it is never set, 0 is sent.
	 */
	public int Id;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		
		GetDelPersonalActiveReq req = new GetDelPersonalActiveReq();
		req.Id = this.Id ;
		AbsResponseParse<GetDelPersonalActiveRes> parse = new AbsResponseParse<GetDelPersonalActiveRes>(HttpProxy.get(req), 37214, mHandler){
			@Override
			public void doRightLogic(GetDelPersonalActiveRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 36957;
				// msg.obj is the full response, so the receiver casts it to
				// GetDelPersonalActiveRes.
				msg.obj = absRes;
				msg.sendToTarget();
			}
		};
		GetDelPersonalActiveRes be = new GetDelPersonalActiveRes();
		parse.parseRes(be);
	}

}
