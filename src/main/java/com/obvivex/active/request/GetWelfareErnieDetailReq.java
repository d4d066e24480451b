/*
 * Builds a request with no message body that appends the int Id as a path segment of the detail
 * endpoint; an unset Id yields the segment 0.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 转盘详情
 */
public class GetWelfareErnieDetailReq extends AbsRequst {

	public int Id;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Welfare/GetWelfareErnieDetail/" + Id;
	}

}
