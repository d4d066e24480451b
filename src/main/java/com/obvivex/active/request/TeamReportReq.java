/*
 * Builds a paged notice-list request with no message body; for example, userId 5, pageId 1 and row
 * 10 give ?userId=5&pageId=1&row=10.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class TeamReportReq extends AbsRequst {

	public int userId;
	public int pageId;
	public int row;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Team/GetMyNoticeList?userId=" + userId + "&pageId="
				+ pageId + "&row=" + row;
	}

}
