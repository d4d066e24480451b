/*
 * Builds a request with no message body that sends mPhone as the phone query parameter,
 * concatenated without encoding, so characters such as + or spaces reach the URI as given.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 获取验证码
 */
public class GetVerifyCodeReq extends AbsRequst{

	public String mPhone;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Member/GetSendRegisterCode?phone="+mPhone ;
	}

}
