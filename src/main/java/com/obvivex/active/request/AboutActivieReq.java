/*
 * Requests one page of the activities list: getUri sends id as pageId together with row, and no
 * body is built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class AboutActivieReq extends AbsRequst{
	
	public int id;
	public int row;
	
	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Active/GetMyAboutActiveList?pageId="+id+"&row="+row;
	}

}
