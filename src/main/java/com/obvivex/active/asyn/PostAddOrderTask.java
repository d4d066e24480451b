/*
 * Creates an order by posting the article id, quantity and pay price as a PostAddOrderReq. A
 * successful parse sends the PostAddOrderRes to the handler as message 333.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.PostAddOrderReq;
import com.obvivex.active.response.PostAddOrderRes;

/**
 * 活动：新增订单
 * @ClassName: PostAddOrderTask 
 */
public class PostAddOrderTask extends ObvivexAsyncTask {

	public int articleId;
	public int num;
	public float payPrice;
	public Handler mHandler;
	public boolean isSuccess;
	
	@Override
	protected void doInBackground() {

		PostAddOrderReq req = new PostAddOrderReq();
		req.articleId = articleId;
		req.num = num;
		// The request is built from these three fields alone; payPrice goes through as the float
		// the caller set.
		req.payPrice = payPrice;

		new AbsResponseParse<PostAddOrderRes>(HttpProxy.post(req),
				590, mHandler) {

			@Override
			public void doRightLogic(PostAddOrderRes absRes) {

				Message msg = handler.obtainMessage();
				msg.what = 333;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new PostAddOrderRes());

	}

}
