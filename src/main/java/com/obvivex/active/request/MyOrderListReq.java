/*
 * Builds a paged order-list request with no message body, with pageId then row in the query; for
 * example, 1 and 20 give ?pageId=1&row=20.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class MyOrderListReq extends AbsRequst {

	public int pageId;
	public int row;
	

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Order/GetMyOrderList?pageId=" +pageId +"&row="+row;
	}

}
