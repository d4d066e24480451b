/*
 * Builds a request with no message body that sends the int id as the id query parameter; an unset
 * id sends 0.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 头条详情
 */
public class NoticeInfoReq extends AbsRequst {

	public int id;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Notice/GetNoticeById?id="+id;
	}

}
