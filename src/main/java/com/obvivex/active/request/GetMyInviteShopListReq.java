/*
 * Requests one page of invited shops, with pageId and row in the query string and no body.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class GetMyInviteShopListReq  extends AbsRequst{
	public int pageId;
	public int row;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Member/GetMyInviteShopList?pageId="+pageId+"&row="+row;
	}
}
