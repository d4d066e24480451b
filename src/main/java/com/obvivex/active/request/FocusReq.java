/*
 * Posts a follow action with ToId and Type as a JSON body built in mRequestJson.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class FocusReq  extends AbsRequst{

	public int Type;
	public int ToId;

	@Override
	protected String packetMsgBody() throws JSONException {
		mRequestJson.put("ToId", ToId);
		mRequestJson.put("Type", Type);
		// For example, ToId=7 and Type=1 give a body holding both keys, ToId 7 and Type 1.
		return String.valueOf(mRequestJson);
	}

	@Override
	public String getUri() {
		return "api/About/AboutPerson";
	}
}
