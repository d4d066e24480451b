/*
 * Submits a welfare order from a MyOrderWelfarePostModel and reports to the handler as message
 * 12637, with the full response as obj.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.MyOrderWelfarePostModel;
import com.obvivex.active.request.PostMyOrderWelfareReq;
import com.obvivex.active.response.PostMyOrderWelfareRes;

/**
 * 活动：我的福利，新增订单
 * @ClassName: PostMyOrderWelfareTask 
 */
public class PostMyOrderWelfareTask extends ObvivexAsyncTask {

	public Handler mHandler;
	public MyOrderWelfarePostModel model;
	
	@Override
	protected void doInBackground() {

		PostMyOrderWelfareReq req = new PostMyOrderWelfareReq();
		req.model = model;

		// The request goes out through HttpProxy.get, and the parser is handed 12894 with the
		// handler; both run inside doInBackground before parseRes.
		new AbsResponseParse<PostMyOrderWelfareRes>(HttpProxy.get(req),
				12894, mHandler) {

			@Override
			public void doRightLogic(PostMyOrderWelfareRes absRes) {

				Message msg = handler.obtainMessage();
				msg.what = 12637;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new PostMyOrderWelfareRes());

	}

}
