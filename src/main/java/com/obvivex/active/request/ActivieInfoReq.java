/*
 * Fetches one activity's details; Id is the only parameter and travels in the query string, with
 * no body built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class ActivieInfoReq extends AbsRequst{

	public int Id;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Active/GetActive?id="+Id;
	}
}
