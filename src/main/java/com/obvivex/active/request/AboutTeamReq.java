/*
 * Requests one page of the team list; id goes in as pageId beside row, so id=1,row=20 gives
 * pageId=1&row=20.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class AboutTeamReq extends AbsRequst{
	
	public int id;
	public int row;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Member/GetMyAboutTeamList?pageId="+id+"&row="+row;
	}

}
