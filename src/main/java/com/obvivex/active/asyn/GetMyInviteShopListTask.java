/*
 * Fetches by GET the page selected by pageId and row, parses it into a GetMyInviteShopListRes and
 * forwards the full response to mHandler as message 29021.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetMyInviteShopListReq;
import com.obvivex.active.response.GetMyInviteShopListRes;

public class GetMyInviteShopListTask extends ObvivexAsyncTask{

	/**
	 * pageId and row are copied as is, so unset values go out as 0.
	 */
	public int pageId ;
	public int row;
	public Handler mHandler; 
	
	@Override
	protected void doInBackground() {
		GetMyInviteShopListReq req = new GetMyInviteShopListReq();
		req.pageId = this.pageId ;
		req.row = this.row;
		AbsResponseParse<GetMyInviteShopListRes> parse = new AbsResponseParse<GetMyInviteShopListRes>(
				HttpProxy.get(req), 
				29278,
				mHandler
		) {
			@Override
			public void doRightLogic(GetMyInviteShopListRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 29021;
				// The receiver casts msg.obj to GetMyInviteShopListRes.
				msg.obj = absRes;
				msg.sendToTarget();
			}
		};
		// A new response object is made on every run, so one run's bean is never reused by the
		// next.
		GetMyInviteShopListRes bean = new GetMyInviteShopListRes();
		parse.parseRes(bean);
	}
}
