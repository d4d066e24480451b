/*
 * Id is appended as a path segment, not a query parameter; for example, Id=5 gives
 * api/PersonalActive/GetDelPersonalActive/5.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class GetDelPersonalActiveReq extends AbsRequst{
	
	public int Id;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/PersonalActive/GetDelPersonalActive/"+Id;
	}

}
