/*
 * Builds one column model from the envelope's Data object, read directly and not parsed again from
 * text.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.ColumnModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnFirstRes extends AbsResponse {

	public ColumnModel model;
	@Override
	public boolean parseCorrectMsg(String result) {
		try {
			JSONObject object = JsonUtil.parseBaseResponse(this, result);
			// A missing or non-object Data gives null here, and the constructor receives it.
			model =new ColumnModel(object.optJSONObject("Data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
