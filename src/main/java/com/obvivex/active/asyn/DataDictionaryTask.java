/*
 * Requests entries for the given Type by GET, parses them into a DataDictionaryRes and passes only
 * its mList to the handler as message 37.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.DataDictionaryReq;
import com.obvivex.active.response.DataDictionaryRes;

public class DataDictionaryTask extends ObvivexAsyncTask {

	/**
	 * Sent unchanged; left unset it goes out as 0.
	 */
	public int Type;
	public Handler mHandler;

	@Override
	protected void doInBackground() {
		DataDictionaryReq surportReq = new DataDictionaryReq();
		surportReq.Type = this.Type;
		AbsResponseParse<DataDictionaryRes> parse = new AbsResponseParse<DataDictionaryRes>(
				HttpProxy.get(surportReq), 
				36,
				this.mHandler) {
			@Override
			public void doRightLogic(DataDictionaryRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 37;
				// The receiver gets the list field alone and must cast msg.obj to that list's
				// type.
				msg.obj = absRes.mList;
				msg.sendToTarget();
			}
		};
		DataDictionaryRes be = new DataDictionaryRes();
		parse.parseRes(be);
	}
}
