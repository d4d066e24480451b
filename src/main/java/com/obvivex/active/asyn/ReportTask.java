/*
 * Fetches one page of an activity's reports with a GET built from page, activity id and row count,
 * then delivers the ReportRes as message 26461.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.ReportReq;
import com.obvivex.active.response.ReportRes;

/**
 * 活动：报告列表
 * @ClassName: ReportTask 
 */
public class ReportTask extends ObvivexAsyncTask {

	public Handler mHandler;

	public int pageId;
	public int activeId;
	public int row;

	@Override
	protected void doInBackground() {

		ReportReq req = new ReportReq();
		// All three values are copied as they are; no range check is done here, so zero or
		// negative values reach the request unchanged.
		req.pageId = pageId;
		req.activeId = activeId;
		req.row = row;

		new AbsResponseParse<ReportRes>(HttpProxy.get(req),
				26718, mHandler) {

			@Override
			public void doRightLogic(ReportRes absRes) {

				Message msg = handler.obtainMessage();
				msg.what = 26461;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new ReportRes());

	}

}
