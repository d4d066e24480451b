/*
 * Builds a vote request with no message body: activeId and playId travel only in the query string.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 投票
 */
public class VoteReq extends AbsRequst {

	public int activeId;
	public int playId;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Vote/AddVote?activeId="+activeId +"&playId="+playId;
	}

}
