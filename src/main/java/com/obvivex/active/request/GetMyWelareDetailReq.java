/*
 * Fetches one of the user's welfare records by Id, passed in the query string as id.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class GetMyWelareDetailReq extends AbsRequst{

	public int Id;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Welfare/GetMyWelfare?id="+Id;
	}

}
