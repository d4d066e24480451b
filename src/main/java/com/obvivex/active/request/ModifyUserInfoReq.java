/*
 * Builds a body with the int type under Type and value under Value in mRequestJson, then converts
 * it with String.valueOf for the user update endpoint.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 联系人信息
 */
public class ModifyUserInfoReq extends AbsRequst {

	public int type;
	public String value;

	@Override
	protected String packetMsgBody() throws JSONException {
		this.mRequestJson.put("Type", type);
		this.mRequestJson.put("Value", value);
		return String.valueOf(this.mRequestJson);
	}

	@Override
	public String getUri() {
		return "api/Member/PostUpdateUser";
	}

}
