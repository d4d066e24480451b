package com.obvivex.active.activity.model;

import org.json.JSONObject;

/**
 * 圈子: its name, picture and description, how many members and posts it has, and whether the
 * user is a member, its owner and signed in today.
 */
public class CircleInfo {

	private String id;
	private String name;
	private String image;
	private String description;
	private int count;
	private int postCount;
	private boolean joined;
	private boolean owner;
	private boolean signed;
	private int weekPostCount;

	public static CircleInfo fromJson(JSONObject json) {
		CircleInfo circle = new CircleInfo();
		circle.id = json.optString("CircleId");
		circle.name = json.optString("Name");
		circle.image = json.optString("ImgUrl");
		circle.description = json.optString("Description");
		circle.count = json.optInt("MemberCount");
		circle.postCount = json.optInt("PostCount");
		circle.joined = json.optBoolean("IsJoin");
		circle.owner = json.optBoolean("IsOwner");
		circle.signed = json.optBoolean("IsSign");
		circle.weekPostCount = json.optInt("WeekPostCount");
		return circle;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getDescription() {
		return description;
	}

	/** Members. */
	public int getCount() {
		return count;
	}

	public int getPostCount() {
		return postCount;
	}

	public boolean isJoined() {
		return joined;
	}

	public boolean isOwner() {
		return owner;
	}

	public boolean isSigned() {
		return signed;
	}

	/** Posts of the last seven days, in the weekly ranking. */
	public int getWeekPostCount() {
		return weekPostCount;
	}
}
