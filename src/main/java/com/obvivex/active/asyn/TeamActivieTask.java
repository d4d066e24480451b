/*
 * Loads one page of a user's team activities with a GET of page, row count and user id, and
 * delivers the ActivieListRes as message 438.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.TeamActivieReq;
import com.obvivex.active.response.ActivieListRes;

public class TeamActivieTask extends ObvivexAsyncTask{
	public int pageId;
	public int row;
	public int userId;
	public Handler mHandler;
	@Override
	protected void doInBackground() {
		TeamActivieReq req = new TeamActivieReq();
		req.pageId = pageId;
		req.row = row;
		req.userId = userId;
		
		// The parser receives 439 with the handler; a successful result reaches the handler as
		// 438, carrying the whole response.
		new AbsResponseParse<ActivieListRes>(HttpProxy.get(req), 439,mHandler){
			
			@Override
			public void doRightLogic(ActivieListRes absRes){

				Message msg = handler.obtainMessage();
				msg.what = 438;
				msg.obj = absRes;
				msg.sendToTarget();
				
			};
			
		}.parseRes(new ActivieListRes());
		
	}
	
}
