/*
 * Reads a single Team from the Data value of a server reply; that value is taken as a string and
 * parsed again into an object before the Team is built from it.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.Team;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamInfoRes extends AbsResponse {
	
	public Team team;

	@Override
	public boolean parseCorrectMsg(String jObject) {
		JSONObject json;
		try {
			json = JsonUtil.parseBaseResponse(this, jObject);
			JSONObject data = JSONObjectInstrumentation.init(json.optString("Data"));
			team = new Team(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
