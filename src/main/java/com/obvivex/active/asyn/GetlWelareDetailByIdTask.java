/*
 * Loads one detail record by id through a GET WelareDetailByIdReq and posts the parsed response's
 * model field to mHandler as what 1246.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.WelareDetailByIdReq;
import com.obvivex.active.response.WelareDetailByIdRes;

public class GetlWelareDetailByIdTask extends ObvivexAsyncTask {
	
	public Handler mHandler;
	public int id;
	
	public GetlWelareDetailByIdTask(){
	}
	
	@Override
	protected void doInBackground() {
		WelareDetailByIdReq req = new WelareDetailByIdReq();
		req.id = this.id;
		// 1504 and 1246 match GetMyWelareDetailTask exactly, so a Handler that starts both sees
		// identical what values for either reply.
		new AbsResponseParse<WelareDetailByIdRes>(HttpProxy.get(req), 1504, this.mHandler){
			@Override
			public void doRightLogic(WelareDetailByIdRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 1246;
				msg.obj = absRes.model;
				msg.sendToTarget();
			}
		}.parseRes(new WelareDetailByIdRes());
	}
}
