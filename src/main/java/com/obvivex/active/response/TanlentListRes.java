/*
 * Builds a list of ExpertActive items from the array at Data.Data of a server reply, reading both
 * levels as already-parsed JSON values.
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

public class TanlentListRes extends AbsResponse {
	public List<ExpertActive> list;
	@Override
	public boolean parseCorrectMsg(String jObject) {
		try {
			JSONObject json = JsonUtil.parseBaseResponse(this, jObject);
			JSONObject jsons = json.optJSONObject("Data");
			if (null != jsons) {
				JSONArray array = jsons.optJSONArray("Data");
				if (null != array) {
					// The list is created only when both Data levels are present, so without them
					// it stays null and callers have to check for that.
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
