/*
 * Builds a paged live-telecast list request with no message body: pageId, activeId and row go into
 * the query string in that order.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 直播列表
 */
public class ReportReq extends AbsRequst {
	
	public int pageId;
	public int activeId;
	public int row;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/LiveTelecast/GetLiveTelecastList?pageId=" + pageId +"&activeId="+activeId+"&row="+row;
	}

}
