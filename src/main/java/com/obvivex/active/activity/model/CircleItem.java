package com.obvivex.active.activity.model;

import org.json.JSONObject;

/**
 * 圈子 in the circle choice of the post screen: its id, name, picture, how many follow it and
 * whether the user has joined it.
 */
public class CircleItem {

	private int id;
	private String name;
	private String image;
	private int followCount;
	private boolean joined;

	public static CircleItem fromJson(JSONObject json) {
		CircleItem item = new CircleItem();
		item.id = json.optInt("CircleId");
		item.name = json.optString("Name");
		item.image = json.optString("ImgUrl");
		item.followCount = json.optInt("MemberCount");
		item.joined = json.optBoolean("IsJoin");
		return item;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public int getFollowCount() {
		return followCount;
	}

	public boolean isJoined() {
		return joined;
	}
}
