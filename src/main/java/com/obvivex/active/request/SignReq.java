/*
 * Builds an enrollment body holding ActiveId and a constant ClientId of 1 in mRequestJson, and
 * sends its String.valueOf form.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 报名
 */
public class SignReq extends AbsRequst {

	public int ActiveId;

	@Override
	protected String packetMsgBody() throws JSONException {
		this.mRequestJson.put("ActiveId", ActiveId);
		this.mRequestJson.put("ClientId", 1);
		return  String.valueOf(this.mRequestJson);
	}

	@Override
	public String getUri() {
		return "api/Active/PostActiveEnroll";
	}

}
