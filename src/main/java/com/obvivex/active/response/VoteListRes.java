/*
 * Parses a server reply into a list of VoteModel entries taken from the array nested at Data.Data,
 * reparsing each level from its string form.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.VoteModel;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteListRes extends AbsResponse {

	public List<VoteModel> models;

	@Override
	public boolean parseCorrectMsg(String jObject) {
		JSONObject json;
		try {
			json = JsonUtil.parseBaseResponse(this, jObject);
			// Assigned before the nested levels are read, so models is non-null whenever the base
			// response parsed, even if a later step throws.
			models = new ArrayList<VoteModel>();
			JSONObject jsonx = JSONObjectInstrumentation.init(json.optString("Data"));
			JSONArray array = JSONArrayInstrumentation.init(jsonx.optString("Data"));
			if (null != array) {
				for (int i = 0; i < array.length(); i++) {
					models.add(new VoteModel(array.optJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
