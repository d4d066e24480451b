/*
 * Wraps a team's base info and detail info, building each from its own nested JSON object.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class TeamInfoModel {

	public TeamBaseInfo mTeamBaseInfo;
	public TeamDetailInfo mTeamDetailInfo;
	
	public TeamInfoModel(JSONObject json){
		
		if (json != null) {
			
			mTeamBaseInfo = new TeamBaseInfo(json.optJSONObject("TeamBaseInfo"));
			// optJSONObject gives null when the key is absent or not an object, and TeamDetailInfo
			// then leaves all of its fields at their defaults.
			mTeamDetailInfo = new TeamDetailInfo(json.optJSONObject("TeamDetailInfo"));
			
		}
		
	}
	
}
