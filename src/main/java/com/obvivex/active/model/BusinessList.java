/*
 * Maps one merchant entry of a list from JSON: user id, name, avatar and introduction; a null
 * object leaves null strings, while missing keys give empty strings or 0.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class BusinessList {
	/**
	 * 用户Id
	 */
	public int UserId;
	/**
	 * 用户名称
	 */
	public String UserName;
	/**
	 * 头像
	 */
	public String ImgUrl;
	/**
	 * 用户简介
	 */
	public String UserIntro;

	public BusinessList(JSONObject object) {
		super();
		if (object != null) {
			/**
			 * 用户Id
			 */
			UserId = object.optInt("UserId");
			/**
			 * 用户名称
			 */
			UserName = object.optString("UserName");
			/**
			 * 头像
			 */
			ImgUrl = object.optString("ImgUrl");
			/**
			 * 用户简介
			 */
			UserIntro = object.optString("UserIntro");
		}
	}

}
