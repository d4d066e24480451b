/*
 * Looks up an order by orderId with a GET GetSuccessOrderReq. When the reply parses into
 * GetSuccessOrderRes, the whole response is posted to mHandler as what 39902, while 36064 goes to
 * the parser.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetSuccessOrderReq;
import com.obvivex.active.response.GetSuccessOrderRes;

public class GetSuccessOrderTask extends ObvivexAsyncTask {

	public Handler mHandler;
	/**
	 * Read only inside doInBackground, so it must be assigned before the task starts; a value set
	 * afterwards is not sent.
	 */
	public String orderId;
	
	public GetSuccessOrderTask(){
	}
	
	@Override
	protected void doInBackground() {
		GetSuccessOrderReq req = new GetSuccessOrderReq();
		req.orderId=orderId;
		new AbsResponseParse<GetSuccessOrderRes>(HttpProxy.get(req), 36064, this.mHandler){
			@Override
			public void doRightLogic(GetSuccessOrderRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 39902;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new GetSuccessOrderRes());
	}

}
