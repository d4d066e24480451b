/*
 * Builds a request with no message body in which the field Id is sent as the userId query
 * parameter rather than as a path segment.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 获取社团信息
 */
public class GroupInfoReq extends AbsRequst {

	public int Id;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Team/GetTeam?userId=" +Id;
	}

}
