/*
 * Posts the JSON from model.toJson() as the body; model must be assigned first, and concatenating
 * with an empty string turns the result into text.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.PostActiveGroupModel;

import org.json.JSONException;

/**
 * 获取社团列表
 */
public class GroupListReq extends AbsRequst {

	public PostActiveGroupModel model;

	@Override
	protected String packetMsgBody() throws JSONException {
		return model.toJson()+"";
	}

	@Override
	public String getUri() {
		return "api/Team/PostTeamList";
	}

}
