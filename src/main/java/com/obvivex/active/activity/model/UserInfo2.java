/*
 * Holds another user's profile, copied field by field from a server JSON object by fromJson. The
 * label lists are built through strings, which turns a JSON array into Java strings. Photos go
 * through the same step and then wrap each address in an ActivityItem. The "" and empty-list
 * defaults hold only until fromJson overwrites them.
 */
package com.obvivex.active.activity.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户 as another user's page shows them: head, name, signature, sex (1 man, 2 woman), the
 * pokes they got and whether I poked them, their character and interest labels and their photos.
 */
public class UserInfo2 {

	/** The level label's image, if any. */
	public String labelUrl = "";
	private String headUrl = "";
	private String nickname = "";
	private String resume = "";
	private int sex;
	private int chuoCount;
	private boolean chuoed;
	private List<String> habits = new ArrayList<String>();
	private List<String> interests = new ArrayList<String>();
	private List<ActivityItem> photos = new ArrayList<ActivityItem>();

	public static UserInfo2 fromJson(JSONObject json) {
		UserInfo2 info = new UserInfo2();
		info.labelUrl = json.optString("LabelUrl");
		info.headUrl = json.optString("ImgUrl");
		info.nickname = json.optString("UserName");
		info.resume = json.optString("Sign");
		info.sex = json.optInt("Sex");
		// The poke count comes from ClickCount and the poked flag from IsClick.
		info.chuoCount = json.optInt("ClickCount");
		info.chuoed = json.optBoolean("IsClick");
		// habits is read from the Characters key; it has no key of its own.
		info.habits = strings(json.optJSONArray("Characters"));
		info.interests = strings(json.optJSONArray("Interests"));
		// A missing Photos array gives no addresses here, so photos stays as its empty initial
		// list.
		for (String url : strings(json.optJSONArray("Photos"))) {
			info.photos.add(new ActivityItem(url));
		}
		return info;
	}

	/**
	 * A null array yields an empty list rather than null, so the list getters never return null
	 * after fromJson.
	 */
	private static List<String> strings(JSONArray array) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optString(i));
		}
		return list;
	}

	public String headUrl() {
		return headUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public String getResume() {
		return resume;
	}

	public int getSex() {
		return sex;
	}

	public int getChuoCount() {
		return chuoCount;
	}

	public boolean isChuoed() {
		return chuoed;
	}

	public List<String> getHabits() {
		return habits;
	}

	public List<String> getInterests() {
		return interests;
	}

	public List<ActivityItem> getPhotos() {
		return photos;
	}
}
