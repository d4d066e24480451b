/*
 * Builds one reply list model from the envelope's Data object, which is read directly without
 * parsing text again.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.ReplyList;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentReplyRes extends AbsResponse{

	public ReplyList model;
	@Override
	public boolean parseCorrectMsg(String result) {
		
		try {
			JSONObject json = JsonUtil.parseBaseResponse(this, result);
			// optJSONObject yields null for a missing or non-object Data, and that null reaches
			// the constructor.
			model = new ReplyList(json.optJSONObject("Data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		
		return true;
	}

}
