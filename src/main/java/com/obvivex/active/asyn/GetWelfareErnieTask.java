/*
 * Sends Id in a GET GetWelfareErnieReq and posts the whole parsed GetWelfareErnieRes to mHandler
 * as what 1645. The number 6030 goes to the parser.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetWelfareErnieReq;
import com.obvivex.active.response.GetWelfareErnieRes;

public class GetWelfareErnieTask extends ObvivexAsyncTask {

	public Handler mHandler;
	/**
	 * Read only when doInBackground runs, so assign it before starting the task.
	 */
	public int Id;
	
	public GetWelfareErnieTask(){
	}
	
	@Override
	protected void doInBackground() {
		GetWelfareErnieReq req = new GetWelfareErnieReq();
		req.Id=Id;
		new AbsResponseParse<GetWelfareErnieRes>(HttpProxy.get(req), 6030, this.mHandler){
			@Override
			public void doRightLogic(GetWelfareErnieRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 1645;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new GetWelfareErnieRes());
	}

}
