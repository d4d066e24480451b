/*
 * Posts ToId and Type in a PariseReq through HttpProxy.post and parses a CommonRes. The success
 * path sends message 563 with that response.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.PariseReq;
import com.obvivex.active.response.CommonRes;

/**
 * 点赞
 */
public class getPariseTask extends ObvivexAsyncTask {

	public int ToId;
	public int Type;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		PariseReq req = new PariseReq();
		req.ToId = this.ToId;
		req.Type = this.Type;
		// 306 and mHandler go to the parser. Only 563 is sent in this class.
		new AbsResponseParse<CommonRes>(HttpProxy.post(req), 306, this.mHandler) {

			@Override
			public void doRightLogic(CommonRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 563;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new CommonRes());
	}
}
