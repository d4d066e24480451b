/*
 * Fills list with ExpertActive items from an inner Data array nested in the response's Data
 * object, after the shared base fields are read.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.ExpertActive;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostPersonalActiveListRes extends AbsResponse {
	public List<ExpertActive> list;

	@Override
	public boolean parseCorrectMsg(String jsonObject) {
		try {
			JSONObject object = JsonUtil.parseBaseResponse(this, jsonObject);
			JSONObject data = object.optJSONObject("Data");
			// Both levels use opt lookups with null checks, so a missing or wrongly typed Data
			// skips parsing and leaves list unassigned instead of throwing.
			if (data != null) {
				JSONArray array = data.optJSONArray("Data");
				if (array != null) {
					list = new ArrayList<ExpertActive>();
					for (int i = 0; i < array.length(); i++) {
						list.add(new ExpertActive(array.optJSONObject(i)));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
