/*
 * Builds a paged vote-list request with no message body; activeId, row and PageId fill the query
 * string, with row placed before pageId.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 *投票列表
 */
public class VoteListReq  extends AbsRequst {

	public int activeId;
	public int PageId;
	public int row;
	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Vote/GetVoteList?activeId="+activeId+"&row="+row+"&pageId="+PageId;
	}

}
