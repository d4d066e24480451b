package com.obvivex.active.activity.bean;

/**
 * 第三方账号的用户信息: what a QQ, WeChat or Weibo sign-in tells of the user.
 */
public class ThirdUserInfo {

	private String name;
	private String imageUrl;
	private String openId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}
}
