/*
 * Wraps the user's own detail JSON and reads each field from it on every getter call instead of
 * copying values at construction. Missing keys give "" or 0, and the list getters build a new list
 * on each call.
 */
package com.obvivex.active.activity.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户详情: my info as GetUserDetail gives it.
 */
public class UserDetail {

	/** 性别. */
	public enum Sex {
		NOSEX, MEN, WOMEN
	}

	private final JSONObject json;

	public UserDetail(JSONObject json) {
		// A null argument becomes an empty object, so every getter still works and returns its
		// default.
		this.json = json == null ? new JSONObject() : json;
	}

	public String getUserId() {
		return json.optString("UserId");
	}

	public String getAvatar() {
		return json.optString("Avatar");
	}

	public String getNickname() {
		return json.optString("Nickname");
	}

	public int getAge() {
		return json.optInt("Age");
	}

	/** The birthday, yyyy-MM-dd, or "". */
	public String getBirthday() {
		return json.optString("Birthday");
	}

	public String getSchool() {
		return json.optString("School");
	}

	public String getAddress() {
		return json.optString("Address");
	}

	public String getSign() {
		return json.optString("Sign");
	}

	/** 1 man, 2 woman, else not set. */
	public Sex getSex() {
		int sex = json.optInt("Sex");
		// For example, Sex 2 maps to WOMEN, while 0, 3 or a missing key all map to NOSEX.
		return sex == 1 ? Sex.MEN : sex == 2 ? Sex.WOMEN : Sex.NOSEX;
	}

	public List<String> getInterests() {
		return strings(json.optJSONArray("Interests"));
	}

	public List<String> getCharacters() {
		return strings(json.optJSONArray("Characters"));
	}

	/**
	 * A null array, which optJSONArray returns for a missing or non-array key, gives an empty
	 * list.
	 */
	private static List<String> strings(JSONArray array) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optString(i));
		}
		return list;
	}
}
