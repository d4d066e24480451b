/*
 * Posts the text form of model.toJson() to the dynamic-add endpoint; model must be set before the
 * body is built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.PostTopicModel;

import org.json.JSONException;

public class PostTopicReq extends AbsRequst{

	public PostTopicModel model;
	@Override
	protected String packetMsgBody() throws JSONException {
		
		return model.toJson() +"";
	}

	@Override
	public String getUri() {
		return "api/Dynamic/PostAddDynamic";
	}

}
