package com.obvivex.active.activity.bean;

import com.obvivex.active.activity.app.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 登录用户: who is logged in and the token that the server gave at login, which requests carry.
 */
public class UserSession implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String name;
	private String phone;
	private String imageUrl;
	private String accessToken;

	/** The token of the user logged in, or "" when nobody is. */
	public static String getToken() {
		AppContext app = AppContext.getInstance();
		UserSession user = app == null ? null : app.getUser();
		return user == null ? "" : user.getAccessToken();
	}

	/** Reads the user as the server and the saved session write it. */
	public static UserSession fromJson(JSONObject json) {
		UserSession user = new UserSession();
		user.userId = json.optString("UserId");
		user.name = json.optString("UserName");
		user.phone = json.optString("Phone");
		user.imageUrl = json.optString("ImgUrl");
		user.accessToken = json.optString("Token");
		return user;
	}

	public JSONObject toJson() {
		try {
			return new JSONObject().put("UserId", userId).put("UserName", name).put("Phone", phone)
					.put("ImgUrl", imageUrl).put("Token", accessToken);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/** The same as getUserId. */
	public String c() {
		return getUserId();
	}
}
