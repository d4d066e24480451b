/*
 * Maps one invited user's JSON into public fields named like its keys; RegisterTime is a long that
 * is 0 when missing, and missing strings become empty.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

/**
 * 我邀请的用户
 */

public class MyInviteUser {

	public int UserId;
	public String UserName;
	public int RoleId;
	public String ImgUrl;
	public String SchoolName;
	public int No;
	public long RegisterTime;

	public MyInviteUser(JSONObject jsonObject) {
		UserId = jsonObject.optInt("UserId");
		UserName = jsonObject.optString("UserName");
		RoleId = jsonObject.optInt("RoleId");
		ImgUrl = jsonObject.optString("ImgUrl");
		SchoolName = jsonObject.optString("SchoolName");
		No = jsonObject.optInt("No");
		RegisterTime = jsonObject.optLong("RegisterTime");
	}

}
