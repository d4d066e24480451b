/*
 * Reads a person's user id, image URL and role id from a JSON object; a null object leaves every
 * field at its default.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class PeopleModel {

	public int UserId;
	public String ImgUrl;
	
	public int RoleId;
	public PeopleModel(JSONObject jsonObject) {
		super();
		if (jsonObject != null) {
			UserId = jsonObject.optInt("UserId");
			ImgUrl = jsonObject.optString("ImgUrl");
			RoleId = jsonObject.optInt("RoleId");
		}
	}

}
