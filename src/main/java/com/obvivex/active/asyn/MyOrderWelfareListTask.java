/*
 * Fetches the welfare order list by posting model as a MyOrderWelfareListReq through HttpProxy. A
 * successful parse reaches the handler as message 8541, with the full response as obj.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.MyOrderWelfareListPostModel;
import com.obvivex.active.request.MyOrderWelfareListReq;
import com.obvivex.active.response.MyOrderWelfareListRes;

/**
 * 活动：我的福利，我的订单列表
 * @ClassName: MyOrderWelfareListTask 
 */
public class MyOrderWelfareListTask extends ObvivexAsyncTask {

	public Handler mHandler;
	public MyOrderWelfareListPostModel model;
	
	@Override
	protected void doInBackground() {

		MyOrderWelfareListReq req = new MyOrderWelfareListReq();
		req.model = model;

		new AbsResponseParse<MyOrderWelfareListRes>(HttpProxy.post(req),
				8798, mHandler) {

			@Override
			public void doRightLogic(MyOrderWelfareListRes absRes) {

				// Handler.obtainMessage ties the message to that handler, so sendToTarget runs the
				// result on the handler's thread, not the background one.
				Message msg = handler.obtainMessage();
				msg.what = 8541;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new MyOrderWelfareListRes());

	}

}
