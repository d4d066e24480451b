/*
 * Fetches by GET the record for Id, parses it into a GetEveryGetDetailRes and passes that
 * response's model field to mHandler as message 5741.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetEveryGetDetailReq;
import com.obvivex.active.response.GetEveryGetDetailRes;

public class GetEveryGetDetailTask extends ObvivexAsyncTask{
	
	public int Id ;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		GetEveryGetDetailReq req = new GetEveryGetDetailReq();
		req.Id = this.Id ;
		AbsResponseParse<GetEveryGetDetailRes> parse = new AbsResponseParse<GetEveryGetDetailRes>(HttpProxy.get(req), 10126, mHandler){
			@Override
			public void doRightLogic(GetEveryGetDetailRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 5741;
				// Only the nested model is sent, so code handling 5741 casts msg.obj to that
				// field's type.
				msg.obj = absRes.model;
				msg.sendToTarget();
			}
		};
		GetEveryGetDetailRes be = new GetEveryGetDetailRes();
		parse.parseRes(be);
	}

}
