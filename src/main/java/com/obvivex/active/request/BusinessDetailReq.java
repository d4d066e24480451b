/*
 * Fetches one business's details by id, which is passed in the query string; no body is built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class BusinessDetailReq extends AbsRequst{

	public int id;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Business/GetBusinessDetail?id="+id;
	}

}
