/*
 * Posts row, pageId and welfareId in a GetLotteryListReq and forwards the parsed GetLotteryListRes
 * to mHandler as message 35806.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.GetLotteryListReq;
import com.obvivex.active.response.GetLotteryListRes;

public class GetLotteryListTask extends ObvivexAsyncTask{

	/**
	 * All three ints go into the request unchanged, so any field left unset is sent as 0.
	 */
	public int row;
	public int pageId;
	public int welfareId;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		GetLotteryListReq req = new GetLotteryListReq();
		req.row = this.row ;
		req.pageId = this.pageId;
		req.welfareId = welfareId;
		AbsResponseParse<GetLotteryListRes> parse = new AbsResponseParse<GetLotteryListRes>(HttpProxy.post(req), 40160, mHandler){
			@Override
			public void doRightLogic(GetLotteryListRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 35806;
				// The whole response is attached as msg.obj.
				msg.obj = absRes;
				msg.sendToTarget();
			}
		};
		GetLotteryListRes be = new GetLotteryListRes();
		parse.parseRes(be);
	}
}
