/*
 * Fetches one activity's details by Id with an HTTP GET, and sends the parsed ActivieInfoRes to
 * the handler as message 285.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.TalentActivieInfoReq;
import com.obvivex.active.response.ActivieInfoRes;

public class TalentActivieInfoTask extends ObvivexAsyncTask{
	
	public Handler mHandler;
	public int Id;
	@Override
	protected void doInBackground() {
		TalentActivieInfoReq req = new TalentActivieInfoReq();
		// Id is copied when doInBackground runs, so it must be set before the task starts.
		req.Id = Id;
		new AbsResponseParse<ActivieInfoRes>(HttpProxy.get(req),284,mHandler){
			@Override
			public void doRightLogic(ActivieInfoRes absRes){
				Message msg = handler.obtainMessage();
				msg.what = 285;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new ActivieInfoRes());
	}
	
}
