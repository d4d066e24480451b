package com.obvivex.active.activity.model;

import org.json.JSONObject;

/**
 * 圈子分类: a kind of circle the circle list sorts by.
 */
public class CircleType {

	private String id;
	private String name;

	public static CircleType fromJson(JSONObject json) {
		CircleType type = new CircleType();
		type.id = json.optString("TypeId");
		type.name = json.optString("Name");
		return type;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
