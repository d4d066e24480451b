/*
 * Builds one comment model from the envelope's Data field, after turning that field back into text
 * and parsing it as an object.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.CommentList;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentRes extends AbsResponse{
	
	public CommentList model;
	@Override
	public boolean parseCorrectMsg(String result) {
		
		try {
				JSONObject json = JsonUtil.parseBaseResponse(this, result);
				// Data sent either as an object or as a string of JSON parses here. A missing Data
				// gives empty text, which throws and keeps model as before.
				JSONObject jsonObject = JSONObjectInstrumentation.init(json.optString("Data"));
				model = new CommentList(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
