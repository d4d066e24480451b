/*
 * Fetches one page of orders by placing pageId and row in a GET MyOrderListReq. The whole parsed
 * MyOrderListRes is posted to mHandler as what 4445, while 4702 goes to the parser.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.MyOrderListReq;
import com.obvivex.active.response.MyOrderListRes;

public class MyOrderListTask extends ObvivexAsyncTask {

	public Handler mHandler;
	/**
	 * Both are copied into the request when doInBackground runs, so set them before starting the
	 * task.
	 */
	public int pageId,row;
	public MyOrderListTask(){
	}
	
	@Override
	protected void doInBackground() {
		MyOrderListReq req = new MyOrderListReq();
		req.pageId=pageId;
		req.row=row;
		new AbsResponseParse<MyOrderListRes>(HttpProxy.get(req), 4702, this.mHandler){
			@Override
			public void doRightLogic(MyOrderListRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 4445;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new MyOrderListRes());
	}

}
