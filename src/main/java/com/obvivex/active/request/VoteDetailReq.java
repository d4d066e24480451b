/*
 * Builds a request with no message body that sends the int id as the id query parameter of the
 * vote detail endpoint.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 投票详情
 */
public class VoteDetailReq  extends AbsRequst {

	public int id;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Vote/GetVoteDetail?id="+id;
	}

}
