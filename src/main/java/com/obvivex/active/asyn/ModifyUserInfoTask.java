/*
 * Changes one user attribute by POSTing type and value in a ModifyUserInfoReq. The whole parsed
 * CommonRes is posted as what 442 through the task's own mHandler, with 443 given to the parser.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.ModifyUserInfoReq;
import com.obvivex.active.response.CommonRes;

/**
 * No constructor is declared; type starts at 0 and value at null until callers assign them.
 */
public class ModifyUserInfoTask extends ObvivexAsyncTask {
	public Handler mHandler;
	public int type;
	public String value;
	
	@Override
	protected void doInBackground() {
		ModifyUserInfoReq req = new ModifyUserInfoReq();
		req.type = this.type;
		req.value = this.value;
		new AbsResponseParse<CommonRes>(HttpProxy.post(req), 443, this.mHandler){
			@Override
			public void doRightLogic(CommonRes absRes) {
				Message msg = ModifyUserInfoTask.this.mHandler.obtainMessage();
				msg.what = 442;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new CommonRes());
	}
}
