/*
 * Builds a paged list request with no message body: SpecialId is sent as id, followed by row and
 * pageId. For example, SpecialId 7, pageId 2 and row 10 give ?id=7&row=10&pageId=2.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class MapleRoadingListReq extends AbsRequst {

	public int SpecialId;
	public int pageId;
	public int row;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/SpecialUser/GetTalkAboutList?id=" + SpecialId + "&row="
				+ row + "&pageId=" + pageId;
	}

}
