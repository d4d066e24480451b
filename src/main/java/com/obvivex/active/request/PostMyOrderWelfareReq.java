/*
 * Builds a request with no message body whose URI ends with model.Id as a path segment; model is
 * read only for that field and must be set beforehand.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.MyOrderWelfarePostModel;

import org.json.JSONException;

public class PostMyOrderWelfareReq extends AbsRequst {

	public MyOrderWelfarePostModel model;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Order/GetMyOrderWelfare/"+ model.Id;
	}

}
