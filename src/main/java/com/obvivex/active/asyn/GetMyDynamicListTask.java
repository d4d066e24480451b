/*
 * Requests a page by GET using pageId and row, parses it into a DynamicListRes and sends the whole
 * response to mHandler as message 2526.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetMyDynamicListReq;
import com.obvivex.active.response.DynamicListRes;

public class GetMyDynamicListTask  extends ObvivexAsyncTask  {
	public int pageId ;
	public int row;
	public Handler mHandler; 
	
	@Override
	protected void doInBackground() {
		GetMyDynamicListReq req = new GetMyDynamicListReq();
		req.pageId = this.pageId ;
		req.row = this.row;
		// Uses the same response type and codes (2784, 2526) as DynamicListTask, which posts
		// instead of getting, so a shared handler cannot tell the two apart by what.
		AbsResponseParse<DynamicListRes> parse = new AbsResponseParse<DynamicListRes>(
				HttpProxy.get(req), 
				2784,
				mHandler
		) {
			@Override
			public void doRightLogic(DynamicListRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 2526;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		};
		DynamicListRes bean = new DynamicListRes();
		parse.parseRes(bean);
	}
}
