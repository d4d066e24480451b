/*
 * Posts the text form of active.toJson() as the body for the personal activity list; active must
 * be assigned before the body is built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.PostActivieModel;

import org.json.JSONException;

public class PostPersonalActiveListReq extends AbsRequst{

	public PostActivieModel active;
	@Override
	protected String packetMsgBody() throws JSONException {
		return active.toJson() +"";
	}

	@Override
	public String getUri() {
		return "api/PersonalActive/PostPersonalActiveList";
	} 
	
}
