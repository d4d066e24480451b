/*
 * Fetches details for Id with a GET GetWelfareErnieDetailReq. The whole parsed
 * GetWelfareErnieDetailRes is posted to mHandler as what 5741, while 10126 is handed to the
 * parser.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetWelfareErnieDetailReq;
import com.obvivex.active.response.GetWelfareErnieDetailRes;

public class GetWelfareErnieDetailTask extends ObvivexAsyncTask {

	public Handler mHandler;
	/**
	 * Sent as-is in the request; an unset field goes out as 0.
	 */
	public int Id;
	
	public GetWelfareErnieDetailTask(){
	}
	
	@Override
	protected void doInBackground() {
		GetWelfareErnieDetailReq req = new GetWelfareErnieDetailReq();
		req.Id=Id;
		new AbsResponseParse<GetWelfareErnieDetailRes>(HttpProxy.get(req), 10126, this.mHandler){
			@Override
			public void doRightLogic(GetWelfareErnieDetailRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 5741;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new GetWelfareErnieDetailRes());
	}

}
