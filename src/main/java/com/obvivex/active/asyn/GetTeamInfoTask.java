/*
 * Fetches team data for UserId through a GET TeamInfoReq. The parsed TeamInfoRes.team, not the
 * full response, is posted to mHandler as what 429; 428 is the number given to the parser.
 */
package com.obvivex.active.asyn;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.base.ObvivexAsyncTask;
import com.obvivex.active.http.AbsResponseParse;
import com.obvivex.active.http.HttpProxy;
import com.obvivex.active.request.TeamInfoReq;
import com.obvivex.active.response.TeamInfoRes;

public class GetTeamInfoTask extends ObvivexAsyncTask {

	public Handler mHandler;
	public int UserId;
	
	public GetTeamInfoTask(){
	}
	
	@Override
	protected void doInBackground() {
		TeamInfoReq req = new TeamInfoReq();
		req.UserId=UserId;
		new AbsResponseParse<TeamInfoRes>(HttpProxy.get(req), 428, this.mHandler){
			@Override
			public void doRightLogic(TeamInfoRes absRes) {
				Message msg = handler.obtainMessage();
				msg.what = 429;
				msg.obj = absRes.team;
				// Only the team field is carried, so receivers cast msg.obj to that field's type
				// rather than to TeamInfoRes.
				msg.sendToTarget();
			}
		}.parseRes(new TeamInfoRes());
	}

}
