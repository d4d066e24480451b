/*
 * Builds a team from two nested JSON objects that arrive as strings.
 */
package com.obvivex.active.model;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class Team {
	
	public MemberBaseInfo mBaseInfo;
	public TeamDetail teamDetail;

	public Team(JSONObject jsonObject) {
		super();
		if (jsonObject != null) {
			try {
				// TeamBaseInfo holds JSON text rather than an object, so it is parsed here; on a
				// parse failure the trace is printed and mBaseInfo stays null.
				JSONObject jsonObject1 = JSONObjectInstrumentation.init(jsonObject.optString("TeamBaseInfo"));
				mBaseInfo = new MemberBaseInfo(jsonObject1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A separate try lets teamDetail still be parsed when the first block fails.
			try {
				
				JSONObject jsonObject2 = JSONObjectInstrumentation.init(jsonObject.optString("TeamDetailInfo"));
				teamDetail = new TeamDetail(jsonObject2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
