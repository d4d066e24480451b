/*
 * Requests one page of entries for SpecialId, using pageId and row, in a GET MapleWordListReq. The
 * whole parsed MapleWordListRes is posted to mHandler as what 38237, with 37982 passed to the
 * parser.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.MapleWordListReq;
import com.obvivex.active.response.MapleWordListRes;

public class MapleWordListTask extends ObvivexAsyncTask {
	public int SpecialId, pageId, row;

	public Handler mHandler;

	@Override
	protected void doInBackground() {
		MapleWordListReq req = new MapleWordListReq();
		req.SpecialId = SpecialId;
		req.pageId = pageId;
		req.row = row;
		// Same shape as MapleRoadingListTask but with different numbers, so a single Handler can
		// tell the two replies apart by what.
		new AbsResponseParse<MapleWordListRes>(HttpProxy.get(req), 37982, this.mHandler) {

			@Override
			public void doRightLogic(MapleWordListRes absRes) {
				Message msg = this.handler.obtainMessage();
				msg.what = 38237;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new MapleWordListRes());
	}
}
