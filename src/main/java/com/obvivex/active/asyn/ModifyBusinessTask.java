/*
 * Saves a BusinessListModel by POSTing it in a ModifyBusinessReq. The reply is parsed as the
 * generic CommonRes and posted whole to mHandler as what 478, with 480 passed to the parser.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.BusinessListModel;
import com.obvivex.active.request.ModifyBusinessReq;
import com.obvivex.active.response.CommonRes;

public class ModifyBusinessTask extends ObvivexAsyncTask {

	public Handler mHandler;
	/**
	 * Handed to the request as the same reference, so changes made to this object before the task
	 * runs are the ones the request sees.
	 */
	public BusinessListModel model;
	
	public ModifyBusinessTask(){
	}
	
	@Override
	protected void doInBackground() {
		ModifyBusinessReq req = new ModifyBusinessReq();
		req.model = this.model;
		new AbsResponseParse<CommonRes>(HttpProxy.post(req), 480, this.mHandler){
			@Override
			public void doRightLogic(CommonRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 478;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new CommonRes());
	}

}
