/*
 * Asks the server for a reset verification code for Phone, which is appended to the query
 * unencoded.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class GetResetPasswordVerifyCodeReq  extends AbsRequst{
	public String Phone;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Member/GetSendRetrieveCode?phone="+Phone;
	}
}
