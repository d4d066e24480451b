/*
 * Fetches a group list by posting a PostActiveGroupModel as a GroupListReq, and sends the parsed
 * GroupListRes to the handler as message 274.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.PostActiveGroupModel;
import com.obvivex.active.request.GroupListReq;
import com.obvivex.active.response.GroupListRes;

public class StudentGroupListTask extends ObvivexAsyncTask{
	public Handler mHandler;
	public PostActiveGroupModel model;
	@Override
	protected void doInBackground() {
		GroupListReq Req = new GroupListReq();
		Req.model = model;
		// Receivers switch on 274 for this result; 275 is only given to the parser together with
		// the handler.
		new AbsResponseParse<GroupListRes>(HttpProxy.post(Req),275,mHandler){
			@Override
			public void doRightLogic(GroupListRes absRes){
				Message msg = handler.obtainMessage();
				msg.what = 274;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new GroupListRes());
	}

}
