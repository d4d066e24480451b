/*
 * Builds one unread-count model from the envelope's Data object, read directly and not parsed
 * again from text.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.NotReadCountModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetIsPushRes extends AbsResponse {
	public NotReadCountModel model;

	@Override
	public boolean parseCorrectMsg(String result) {

		try {
			JSONObject obj = JsonUtil.parseBaseResponse(this, result);
			// optJSONObject gives null for a missing or non-object Data, and the constructor gets
			// that null.
			model=new NotReadCountModel(obj.optJSONObject("Data"));


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
