/*
 * Builds a paged diary-list request with no message body; SpecialId is sent as id, followed by row
 * and then pageId in the query string.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 枫语
 */
public class MapleWordListReq  extends AbsRequst {
	public int SpecialId;
	public int pageId;
	public int row;
	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/SpecialUser/GetUserDiaryList?id="+SpecialId+"&row="+ row+"&pageId=" + pageId;
	}

}
