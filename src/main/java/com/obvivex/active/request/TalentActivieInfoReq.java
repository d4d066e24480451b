/*
 * Builds a request with no message body that sends Id as the id query parameter of the personal
 * activity endpoint.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 个人活动详情
 */
public class TalentActivieInfoReq extends AbsRequst {

	public int Id;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/PersonalActive/GetPersonalActive?id=" + Id;
	}

}
