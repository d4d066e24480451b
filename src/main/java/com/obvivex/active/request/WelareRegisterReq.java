/*
 * Builds an enrollment request for a welfare activity: the public id goes into the query string
 * and no message body is built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class WelareRegisterReq extends AbsRequst {

	@Override
	public String getUri() {
		return "api/Welfare/GetWelfareEnroll?id="+id;
	}
	public int id;
	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}
	
	
}
