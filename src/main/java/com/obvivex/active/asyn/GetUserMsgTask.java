/*
 * Sends a GET GetUserMsgReq built from url and posts the whole parsed GetUserMsgRes to mHandler as
 * what 49. The number 48 is passed to AbsResponseParse.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetUserMsgReq;
import com.obvivex.active.response.GetUserMsgRes;

public class GetUserMsgTask extends ObvivexAsyncTask {
	public Handler mHandler;
	/**
	 * Copied unchanged into the request. doInBackground reads it once, so set it before the task
	 * runs.
	 */
	public String url;
	public GetUserMsgTask(){}
	@Override
	protected void doInBackground() {
		GetUserMsgReq getUserMsgReq = new GetUserMsgReq();
		getUserMsgReq.url=url;
		new AbsResponseParse<GetUserMsgRes>(HttpProxy.get(getUserMsgReq), 48, this.mHandler){
			@Override
			public void doRightLogic(GetUserMsgRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 49;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new GetUserMsgRes());
	}
}
