/*
 * Fetches by GET the page chosen by pageId and row, parses it into a GetMyInviteUserListRes and
 * sends the whole response to mHandler as message 24925.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetMyInviteUserListReq;
import com.obvivex.active.response.GetMyInviteUserListRes;

public class GetMyInviteUserListTask extends ObvivexAsyncTask{

	public int pageId ;
	public int row;
	public Handler mHandler; 
	
	@Override
	protected void doInBackground() {
		// Despite its name, model is the GetMyInviteUserListReq request object.
		GetMyInviteUserListReq model = new GetMyInviteUserListReq();
		model.pageId = pageId ;
		model.row = row;
		// Writes a fixed info-level log line tagged "model" on every run; it carries no request
		// data.
		Log.i("model", "1");
		AbsResponseParse<GetMyInviteUserListRes> parse = new AbsResponseParse<GetMyInviteUserListRes>(
				HttpProxy.get(model), 
				25182,
				mHandler
		) {
			@Override
			public void doRightLogic(GetMyInviteUserListRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 24925 ;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		};
		GetMyInviteUserListRes bean = new GetMyInviteUserListRes();
		parse.parseRes(bean);
	}
}
