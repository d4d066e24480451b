/*
 * Reads a user's id, name, avatar URL and intro from a JSON object; a null object leaves the
 * strings null and the id 0.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

/**
 * UserBusiness
 */


public class UserBusiness {
	
	/**
	 * 用户ID
	 */
	public int UserId;
	/**
	 * 用户名字
	 */
	public String UserName;
	/**
	 * 用户头像
	 */
	public String ImgUrl;
	/**
	 * 用户简介
	 */
	public String UserIntro;
	
	public UserBusiness(JSONObject json) {
		
		if(json != null) {
			UserId = json.optInt("UserId");
			UserName = json.optString("UserName");
			ImgUrl = json.optString("ImgUrl");
			UserIntro = json.optString("UserIntro");
		}
	}
	
}
