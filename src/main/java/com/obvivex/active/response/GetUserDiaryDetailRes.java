/*
 * Builds a DiaryDetailModel from the response's Data object when one is present, after the shared
 * base fields are read.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.DiaryDetailModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserDiaryDetailRes extends AbsResponse {
	public DiaryDetailModel model;

	@Override
	public boolean parseCorrectMsg(String jObject) {
		try {
			JSONObject object = JsonUtil.parseBaseResponse(this, jObject);
			JSONObject object2 = object.optJSONObject("Data");
			// When Data is missing or not an object, model is not assigned here and keeps its
			// prior value, null by default.
			if (object2 != null) {
				model = new DiaryDetailModel(object2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
