/*
 * Parameterless request with a fixed URI, api/Member/GetIsPush, and no body.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class GetIsPushReq  extends AbsRequst{

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Member/GetIsPush";
	}

}
