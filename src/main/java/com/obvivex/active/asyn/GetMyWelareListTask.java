/*
 * Requests one page of a list. Callers set Row and PageId before the task runs; both are copied
 * into a GetMyWelareListReq and sent with GET. The whole parsed GetMyWelareListRes is posted to
 * mHandler as what 27614.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetMyWelareListReq;
import com.obvivex.active.response.GetMyWelareListRes;

public class GetMyWelareListTask extends ObvivexAsyncTask {
	
	public int Row,PageId;
	public Handler mHandler;
	
	public GetMyWelareListTask(){
	}
	
	@Override
	protected void doInBackground() {
		GetMyWelareListReq req = new GetMyWelareListReq();
		req.Row = this.Row;
		req.PageId = this.PageId;
		new AbsResponseParse<GetMyWelareListRes>(HttpProxy.get(req), 31968, this.mHandler){
			@Override
			public void doRightLogic(GetMyWelareListRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 27614;
				// msg.obj holds the full response object rather than a single field, so the
				// receiver casts it to GetMyWelareListRes.
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new GetMyWelareListRes());
	}
}
