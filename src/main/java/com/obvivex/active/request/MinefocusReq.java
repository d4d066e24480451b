/*
 * Builds a request with no message body whose query string is mUrl, appended unchanged after the
 * question mark.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class MinefocusReq extends AbsRequst {

	public String mUrl;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/User/GetMyAboutPerson?" + mUrl;
	}

}
