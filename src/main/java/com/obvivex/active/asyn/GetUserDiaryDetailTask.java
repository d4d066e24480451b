/*
 * Fetches one detail record by Id with a GET GetUserDiaryDetailReq. Only the model field of the
 * parsed GetUserDiaryDetailRes is posted to mHandler, as what 37469; 37726 is passed to the
 * parser.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetUserDiaryDetailReq;
import com.obvivex.active.response.GetUserDiaryDetailRes;

public class GetUserDiaryDetailTask extends ObvivexAsyncTask {

	public Handler mHandler;
	public int Id;
	
	public GetUserDiaryDetailTask(){
	}
	
	@Override
	protected void doInBackground() {
		GetUserDiaryDetailReq req = new GetUserDiaryDetailReq();
		// Id is read here, when the task runs, so it has to be set on the task before it starts.
		req.Id=Id;
		new AbsResponseParse<GetUserDiaryDetailRes>(HttpProxy.get(req), 37726, this.mHandler){
			@Override
			public void doRightLogic(GetUserDiaryDetailRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 37469;
				msg.obj = absRes.model;
				msg.sendToTarget();
			}
		}.parseRes(new GetUserDiaryDetailRes());
	}

}
