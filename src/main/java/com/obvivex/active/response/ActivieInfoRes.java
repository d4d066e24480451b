/*
 * Parses a response envelope and turns its Data field, re-read from its text form as a JSON
 * object, into one activity info model.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.ActivieInfoModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivieInfoRes extends AbsResponse{
	public ActivieInfoModel model;

	@Override
	public boolean parseCorrectMsg(String result) {

		try {

			JSONObject jsonObject = JsonUtil.parseBaseResponse(this, result);

			// optString turns a nested object back into text. A missing Data yields empty text,
			// which throws here, so model keeps its earlier value.
			JSONObject json = JSONObjectInstrumentation.init(jsonObject.optString("Data"));

			model = new ActivieInfoModel(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return true;
	}

}
