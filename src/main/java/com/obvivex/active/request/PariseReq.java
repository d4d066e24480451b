/*
 * Builds a body with ToId and Type stored under keys of the same names in mRequestJson, and sends
 * its String.valueOf form to the praise endpoint.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 点赞
 */
public class PariseReq extends AbsRequst {

	public int ToId;
	public int Type;

	@Override
	protected String packetMsgBody() throws JSONException {
		this.mRequestJson.put("ToId", ToId);
		this.mRequestJson.put("Type", Type);
		return String.valueOf(this.mRequestJson);
	}

	@Override
	public String getUri() {
		return "api/Praise/PostAddPraisePerson" ;
	}

}
