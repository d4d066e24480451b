/*
 * Sends model as the JSON body of the member registration call; model must be set before the body
 * is built, and a null toJson result sends an empty body.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.RegisterModel;
import com.obvivex.active.util.StringUtil;

import org.json.JSONException;

/**
 * 注册
 */
public class RegisterReq extends AbsRequst {

	public RegisterModel model;

	@Override
	protected String packetMsgBody() throws JSONException {
		return StringUtil.parseStr(model.toJson());
	}

	@Override
	public String getUri() {
		return "api/Member/PostRegisterMember";
	}

}
