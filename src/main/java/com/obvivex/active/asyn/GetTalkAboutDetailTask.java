/*
 * Fetches one detail record by Id through a GET GetTalkAboutDetailReq. After AbsResponseParse
 * fills a GetTalkAboutDetailRes, only its model field is posted to mHandler as what 4396; 4414 is
 * the number handed to the parser.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetTalkAboutDetailReq;
import com.obvivex.active.response.GetTalkAboutDetailRes;

public class GetTalkAboutDetailTask extends ObvivexAsyncTask {

	public Handler mHandler;
	/**
	 * Copied into the request when doInBackground runs; if never set, it goes out as Java's
	 * default 0.
	 */
	public int Id;
	
	public GetTalkAboutDetailTask(){
	}
	
	@Override
	protected void doInBackground() {
		GetTalkAboutDetailReq req = new GetTalkAboutDetailReq();
		req.Id=Id;
		new AbsResponseParse<GetTalkAboutDetailRes>(HttpProxy.get(req), 4414, this.mHandler){
			@Override
			public void doRightLogic(GetTalkAboutDetailRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 4396;
				msg.obj = absRes.model;
				msg.sendToTarget();
			}
		}.parseRes(new GetTalkAboutDetailRes());
	}

}
