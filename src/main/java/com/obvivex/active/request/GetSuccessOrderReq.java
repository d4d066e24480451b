/*
 * Builds a request with no message body; orderId goes into the relative URI as a query parameter,
 * and a null orderId is appended as the text null.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 获取配送信息
 */
public class GetSuccessOrderReq extends AbsRequst {

	public String orderId;

	@Override
	protected String packetMsgBody() throws JSONException {
		
		return null;
	}

	@Override
	public String getUri() {
		return "api/Order/GetSuccessOrder?orderId=" +orderId;
	}

}
