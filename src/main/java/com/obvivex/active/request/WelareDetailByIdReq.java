/*
 * Builds a request for one welfare activity's details: the public id goes into the query string
 * and the message body is null.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class WelareDetailByIdReq extends AbsRequst {

	@Override
	public String getUri() {
		// The id is read when the URI is built, so it must be set first; an unset field gives
		// id=0.
		return "api/Welfare/GetWelfareActiveDetail?id="+id;
	}
	public int id;
	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}
	
	
}
