/*
 * Basic user profile with id, role, number, name, image, sex, hot score and a flag, read from a
 * JSON object; a null object leaves all fields at their defaults.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class TeamBaseInfo {

	public int UserId;
	public int RoleId;
	public int No;
	public String UserName;
	public String ImgUrl;
	public String Sex;
	public int Hot;
	public boolean IsAbout;

	
	public TeamBaseInfo(JSONObject jsonObject) {
		super();
		if (jsonObject != null) {
			UserId = jsonObject.optInt("UserId");
			RoleId = jsonObject.optInt("RoleId");
			No = jsonObject.optInt("No");
			UserName = jsonObject.optString("UserName");
			ImgUrl = jsonObject.optString("ImgUrl");
			Sex = jsonObject.optString("Sex");
			Hot = jsonObject.optInt("Hot");
			// optBoolean gives false when IsAbout is missing.
			IsAbout = jsonObject.optBoolean("IsAbout");

		}
	}

}
