/*
 * Calls the delete-dynamic endpoint with topicId sent as id in the query string; no body is built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class DeleteTopicReq extends AbsRequst{

	public int topicId;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Dynamic/GetDelDynamic?id="+topicId;
	}
}
