/*
 * Posts Type and ToId in a FocusReq and, when the reply parses into a FocusRes, hands its data
 * field to mHandler as message 51.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.FocusReq;
import com.obvivex.active.response.FocusRes;

public class FocusTask extends ObvivexAsyncTask {

	/**
	 * Both ints are copied unchanged, so a field left unset is sent as 0.
	 */
	public int Type;
	public int ToId;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		FocusReq focusReq = new FocusReq();
		focusReq.Type = this.Type;
		focusReq.ToId = this.ToId;
		AbsResponseParse<FocusRes> parse = new AbsResponseParse<FocusRes>(
				HttpProxy.post(focusReq), 
				50,
				mHandler
		) {
			@Override
			public void doRightLogic(FocusRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 51;
				// Only data is forwarded, so the receiver casts msg.obj to that field's type.
				msg.obj = absRes.data ;
				msg.sendToTarget();
			}
		};
		FocusRes focusRes = new FocusRes();
		parse.parseRes(focusRes);
	}
}
