/*
 * Builds a request with no message body; the int Id is appended as the last path segment, so Id 42
 * gives api/SpecialUser/GetTalkAboutDetail/42.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 动态详情
 */
public class GetTalkAboutDetailReq  extends AbsRequst {

  public int Id;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/SpecialUser/GetTalkAboutDetail/"+ Id;
	}

}
