package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.bean.UserSession;

import org.json.JSONObject;

/**
 * A login's answer: Status 0 when the account exists (UserInfo is then the user logged in), 1
 * when a third-party sign-in has no account yet.
 */
public class LoginResponseBean {

	private int status;
	private UserSession userInfo;

	static LoginResponseBean fromJson(JSONObject json) {
		LoginResponseBean bean = new LoginResponseBean();
		bean.status = json.optInt("Status");
		JSONObject user = json.optJSONObject("UserInfo");
		bean.userInfo = user == null ? null : UserSession.fromJson(user);
		return bean;
	}

	public int getStatus() {
		return status;
	}

	public UserSession getUserInfo() {
		return userInfo;
	}
}
