/*
 * Requests an activity's sign data, keyed by ActivieId in the query string.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class ActiveSignReq extends AbsRequst {

	public String ActivieId;

	@Override
	protected String packetMsgBody() throws JSONException {
		// A null ActivieId is stored here and is appended to the URI as the text null.
		mRequestJson.put("ActiveId", ActivieId);
		return null;
	}

	@Override
	public String getUri() {
		return "api/Active/GetActiveSign?activeId="+ActivieId;
	}
}
