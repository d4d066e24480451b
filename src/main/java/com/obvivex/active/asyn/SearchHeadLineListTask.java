/*
 * Searches headline items by posting the PostNoticeModel as a SearchHeadLineListReq, and sends the
 * parsed SearchHeadLineListRes to the handler as message 277.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.model.PostNoticeModel;
import com.obvivex.active.request.SearchHeadLineListReq;
import com.obvivex.active.response.SearchHeadLineListRes;

public class SearchHeadLineListTask extends ObvivexAsyncTask{
	public Handler mHandler;
	public PostNoticeModel model;
	@Override
	protected void doInBackground() {
		SearchHeadLineListReq Req = new SearchHeadLineListReq();
		Req.model = model;
		// HttpProxy.post runs as a constructor argument, so the request is sent before the parser
		// object exists; parseRes is then given a fresh response instance.
		new AbsResponseParse<SearchHeadLineListRes>(HttpProxy.post(Req),276,mHandler){
			@Override
			public void doRightLogic(SearchHeadLineListRes absRes){
				Message msg = handler.obtainMessage();
				msg.what = 277;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new SearchHeadLineListRes());
	}

}
