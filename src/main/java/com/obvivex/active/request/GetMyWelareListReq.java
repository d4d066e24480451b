/*
 * Requests one page of the user's welfare list; PageId and Row become pageId and row.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class GetMyWelareListReq extends AbsRequst{
	
	public int PageId;
	public int Row;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Welfare/GetMyWelfareList?pageId="+PageId+"&row="+Row;
	}

}
