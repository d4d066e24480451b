/*
 * Requests address data for the area ids in mStr, which is placed in the query as areaIds
 * unencoded.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class CityReq extends AbsRequst {

	public String mStr;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Address/GetAddressIos?areaIds="+mStr;
	}
}
