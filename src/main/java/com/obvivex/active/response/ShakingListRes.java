/*
 * Turns a server reply into a list of ShakingListModel items. The base response is parsed first,
 * then the Data value is parsed as an object, its own Data value is parsed as an array, and each
 * array element becomes one model.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.ShakingListModel;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShakingListRes extends AbsResponse {
	
	public List<ShakingListModel> lists ;

	@Override
	public boolean parseCorrectMsg(String jObject) {
		JSONObject json;
		try {
			json = JsonUtil.parseBaseResponse(this, jObject);
			// Created before the nested Data is read, so a parse error after this point leaves an
			// empty list rather than null.
			lists = new ArrayList<ShakingListModel>();
			JSONObject jsons = JSONObjectInstrumentation.init(json.optString("Data"));
			JSONArray array = JSONArrayInstrumentation.init(jsons.optString("Data"));
			if (null != array) {
				for (int i = 0; i < array.length(); i++) {
					lists.add(new ShakingListModel(array.optJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
