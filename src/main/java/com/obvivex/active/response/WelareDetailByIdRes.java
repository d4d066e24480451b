/*
 * Builds one WelareDetailModel from a server reply by reading its Data value as a string and
 * parsing that again into the object the model is built from.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.WelareDetailModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WelareDetailByIdRes extends AbsResponse {

	public WelareDetailModel model;

	@Override
	public boolean parseCorrectMsg(String jObject) {
		JSONObject json;
		try {
			json = JsonUtil.parseBaseResponse(this, jObject);
			JSONObject data = JSONObjectInstrumentation.init(json.optString("Data"));
			model = new WelareDetailModel(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Parse errors are only printed, so true is returned even when model was not set.
		return true;
	}
}
