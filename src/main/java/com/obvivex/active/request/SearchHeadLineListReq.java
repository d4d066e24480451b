/*
 * Posts the text form of model.toJson() to the notice list endpoint; model must be assigned before
 * the body is built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.PostNoticeModel;

import org.json.JSONException;

/**
 * 头条列表
 */
public class SearchHeadLineListReq extends AbsRequst{

	public PostNoticeModel model;
	@Override
	protected String packetMsgBody() throws JSONException {
		return model.toJson()+"";
	}

	@Override
	public String getUri() {
		return "api/Notice/PostNoticeList";
	}

}
