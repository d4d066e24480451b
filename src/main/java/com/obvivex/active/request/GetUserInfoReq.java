/*
 * Builds a request with no message body that passes mUserId as the userId query parameter; if the
 * field is never assigned, the default 0 is sent.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 获取用户信息
 */
public class GetUserInfoReq  extends AbsRequst {

	public int mUserId;

	@Override
	protected String packetMsgBody() throws JSONException {
		 return null;
	}

	@Override
	public String getUri() {
		return "api/Member/GetMember?userId="+mUserId;
	}

}
