/*
 * Builds one TopicDetailModel from the Data object of a server reply; the object is null when Data
 * is absent or not an object, and it is passed on as is.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.TopicDetailModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailRes extends AbsResponse {
	public TopicDetailModel model;

	@Override
	public boolean parseCorrectMsg(String jObject) {
		JSONObject json;
		try {
			json = JsonUtil.parseBaseResponse(this, jObject);
			model = new TopicDetailModel(json.optJSONObject("Data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
