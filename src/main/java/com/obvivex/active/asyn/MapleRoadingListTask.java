/*
 * Requests one page of entries for SpecialId, using pageId and row, in a GET MapleRoadingListReq.
 * The whole parsed MapleRoadingListRes is posted to mHandler as what 38493; 38750 goes to the
 * parser.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.MapleRoadingListReq;
import com.obvivex.active.response.MapleRoadingListRes;

public class MapleRoadingListTask extends ObvivexAsyncTask {
	/**
	 * No constructor is declared, so the default one applies and all three ints stay 0 until
	 * callers set them.
	 */
	public int SpecialId, pageId, row;

	public Handler mHandler;

	@Override
	protected void doInBackground() {
		MapleRoadingListReq req = new MapleRoadingListReq();
		req.SpecialId = SpecialId;
		req.pageId = pageId;
		req.row = row;
		new AbsResponseParse<MapleRoadingListRes>(HttpProxy.get(req), 38750, this.mHandler) {

			@Override
			public void doRightLogic(MapleRoadingListRes absRes) {
				Message msg = this.handler.obtainMessage();
				msg.what = 38493;
				msg.obj = absRes;
				msg.sendToTarget();
			}
		}.parseRes(new MapleRoadingListRes());
	}
}
