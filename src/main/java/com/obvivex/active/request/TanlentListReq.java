/*
 * Builds a request with no message body whose entire URI is the url supplied by the caller,
 * returned unchanged.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class TanlentListReq  extends AbsRequst {

	public String url;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return url;
	}

}
