/*
 * Fetches background images for one type, sent as type in the query string; no body is built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class GetAdvertiseReq  extends AbsRequst{
	public int type;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/BackgroudImg/GetBackgroundList?type="+type;
	}
}
