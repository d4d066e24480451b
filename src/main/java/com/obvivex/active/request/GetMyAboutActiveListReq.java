/*
 * Requests one page of the user's activity list; the field id is sent as pageId together with row.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class GetMyAboutActiveListReq  extends AbsRequst{

	public int id;
	public int row;
	
	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Active/GetMyActiveList?pageId="+id+"&row="+row;
	}
	
	
}
