/*
 * Builds a request with no message body that sends UserId as the userId query parameter of the
 * team endpoint.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 社团信息
 */
public class TeamInfoReq extends AbsRequst {

	public int UserId;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Team/GetTeam?userId=" + UserId;
	}


}
