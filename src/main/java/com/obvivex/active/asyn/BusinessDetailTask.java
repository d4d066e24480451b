/*
 * Fetches one business by id and reports it to mHandler, sending the parsed model as message 446
 * on success; 447 is passed to AbsResponseParse as the failure code.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.BusinessDetailReq;
import com.obvivex.active.response.BusinessDetailRes;

public class BusinessDetailTask extends ObvivexAsyncTask {

	public Handler mHandler;
	public int id;

	@Override
	protected void doInBackground() {
		BusinessDetailReq req = new BusinessDetailReq();
		// id is read here when the task runs, so it must be set before execute() is called, as
		// AsyncManager does.
		req.id = id;
		// 447: 获取失败消息
		new AbsResponseParse<BusinessDetailRes>(HttpProxy.get(req), 447, mHandler) {

			@Override
			public void doRightLogic(BusinessDetailRes absRes) {
				// obtainMessage returns a pooled Message already targeted at handler, so
				// sendToTarget delivers it there; with a Handler built from a Callback, that
				// callback receives it.
				Message msg = handler.obtainMessage();
				// 446: 获取成功消息
				msg.what = 446;
				msg.obj = absRes.model;
				msg.sendToTarget();
			}
		}.parseRes(new BusinessDetailRes());
	}

}
