/*
 * Fetches a welfare join detail, with Id appended as a path segment, e.g. Id=9 gives
 * GetWelfareJoinDetail/9.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class GetEveryGetDetailReq  extends AbsRequst{
	
	public int Id;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Welfare/GetWelfareJoinDetail/"+Id;
	}

}
