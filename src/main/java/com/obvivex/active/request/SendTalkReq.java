/*
 * Posts the text form of model.toJson() to the talk-about endpoint; model must be assigned before
 * the body is built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.PublishTalkModel;

import org.json.JSONException;

/**
 * 发表动态
 */
public class SendTalkReq extends AbsRequst {

	public PublishTalkModel model;

	@Override
	protected String packetMsgBody() throws JSONException {
		return model.toJson() +"";
	}

	@Override
	public String getUri() {
		return "api/SpecialUser/PostAddTalkAbout";

	} 

}
