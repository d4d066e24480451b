/*
 * Loads one page of a user's team reports by GET, built from page, row count and user id, and
 * delivers the result as message 440.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.TeamReportReq;
import com.obvivex.active.response.SearchHeadLineListRes;

public class TeamReportTask extends ObvivexAsyncTask{
	public int pageId;
	public int row;
	public int userId;
	public Handler mHandler;
	@Override
	protected void doInBackground() {
		TeamReportReq req = new TeamReportReq();
		req.pageId = pageId;
		req.row = row;
		req.userId = userId;
		
		// Replies are parsed into SearchHeadLineListRes, the type SearchHeadLineListTask uses, but
		// with codes 441 and 440 instead of 276 and 277, so receivers can tell the two apart.
		new AbsResponseParse<SearchHeadLineListRes>(HttpProxy.get(req), 441,mHandler){
			
			@Override
			public void doRightLogic(SearchHeadLineListRes absRes){
				Message msg = handler.obtainMessage();
				msg.what = 440;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new SearchHeadLineListRes());
		
	}
	
	
}
