/*
 * Sends a GetIsPushReq with no parameters by GET and, once the reply parses into a GetIsPushRes,
 * forwards that whole response to mHandler as message 20829.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetIsPushReq;
import com.obvivex.active.response.GetIsPushRes;

public class GetIsPushTask extends ObvivexAsyncTask{
	public Handler mHandler;
	
	@Override
	protected void doInBackground() {
		// No fields are set on the request, so every run sends the same query; mHandler is the
		// only field that needs assigning first.
		GetIsPushReq req = new GetIsPushReq() ;
		AbsResponseParse<GetIsPushRes> parse = new AbsResponseParse<GetIsPushRes>(
				HttpProxy.get(req), 
				21086,
				mHandler
		) {
			@Override
			public void doRightLogic(GetIsPushRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 20829;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		};
		GetIsPushRes bean = new GetIsPushRes();
		parse.parseRes(bean);
	}
}
