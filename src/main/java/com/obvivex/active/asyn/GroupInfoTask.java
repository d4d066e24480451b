/*
 * Fetches group information for Id with a GET GroupInfoReq. Only GroupInfoRes.model is posted to
 * mHandler, as what 282; the parser receives 283.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GroupInfoReq;
import com.obvivex.active.response.GroupInfoRes;

public class GroupInfoTask extends ObvivexAsyncTask {

	public Handler mHandler;
	public int Id;
	
	public GroupInfoTask(){
	}
	
	@Override
	protected void doInBackground() {
		GroupInfoReq req = new GroupInfoReq();
		req.Id=Id;
		new AbsResponseParse<GroupInfoRes>(HttpProxy.get(req), 283, this.mHandler){
			@Override
			public void doRightLogic(GroupInfoRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 282;
				// msg.obj carries the model field alone, so receivers cast it to that field's type
				// rather than to GroupInfoRes.
				msg.obj = absRes.model;
				msg.sendToTarget();
			}
		}.parseRes(new GroupInfoRes());
	}

}
