/*
 * Looks up the schools of a city with an HTTP GET and hands the parsed list to the handler as
 * message 287.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.SchoolListReq;
import com.obvivex.active.response.SchoolListRes;

/**
 * 活动：学校列表
 * @ClassName: SchoolListTask 
 */
public class SchoolListTask extends ObvivexAsyncTask {

	public String city;

	public Handler mHandler;

	@Override
	protected void doInBackground() {

		SchoolListReq req = new SchoolListReq();
		req.city = city;

		new AbsResponseParse<SchoolListRes>(HttpProxy.get(req),
				286, mHandler) {

			@Override
			public void doRightLogic(SchoolListRes absRes) {

				Message msg = handler.obtainMessage();
				msg.what = 287;
				// obj is the response's schoolList field alone, not the SchoolListRes, so
				// receivers cast it to that list's type.
				msg.obj = absRes.schoolList;
				msg.sendToTarget();
			}
		}.parseRes(new SchoolListRes());

	}

}
