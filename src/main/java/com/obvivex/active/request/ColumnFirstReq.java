/*
 * Fetches the home data of one special; SpecialId is sent as id in the query string and no body is
 * built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class ColumnFirstReq extends AbsRequst{
	public int SpecialId;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/SpecialUser/GetSpecialHome?id="+SpecialId;
	}
}
