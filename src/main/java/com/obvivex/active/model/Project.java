/*
 * Holds a project's logo URL, name and id read from a JSON object; null input leaves them unset.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class Project {

	public String LogoUrl;
	public String Name;
	public int Id;

	public Project(JSONObject jsonObject) {
		super();
		if (jsonObject != null) {
			LogoUrl = jsonObject.optString("LogoUrl");
			Name = jsonObject.optString("Name");
			Id = jsonObject.optInt("Id");
		}
	}

}
