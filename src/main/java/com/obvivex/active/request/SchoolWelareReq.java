/*
 * Posts the text form of model.toJson() to the welfare activity list endpoint; model must be
 * assigned before the body is built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.PostWelfare;

import org.json.JSONException;

/**
 * 福利列表
 */
public class SchoolWelareReq extends AbsRequst {

	public PostWelfare model;

	@Override
	protected String packetMsgBody() throws JSONException {
		return model.toJson() +"";
	}

	@Override
	public String getUri() {
		return "api/Welfare/PostWelfareActiveList";
	}

}
