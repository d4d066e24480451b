/*
 * Fetches dictionary entries of one kind; Type is sent as type in the query string and no body is
 * built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class DataDictionaryReq extends AbsRequst{
	public int Type;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Dic/GetDicList?type="+Type;
	}

}
