/*
 * Maps one lottery entry from JSON into m-prefixed fields, reading keys without the prefix.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class LotteryList {

	public int mUserId;

	public int mRoleId;

	public String mImgUrl;

	public String mSchoolName;

	public String mCode;

	public String mUserName;

	public Long mCreateTime;

	public LotteryList(JSONObject jsonObject) {
		if (jsonObject != null) {
			mUserId = jsonObject.optInt("UserId");
			mRoleId = jsonObject.optInt("RoleId");
			mImgUrl = jsonObject.optString("ImgUrl");
			mSchoolName = jsonObject.optString("SchoolName");
			mCode = jsonObject.optString("Code");
			mUserName = jsonObject.optString("UserName");
			// optLong gives 0 for a missing key, so mCreateTime is null only when the object
			// itself is null.
			mCreateTime = jsonObject.optLong("CreateTime");
		}
	}
}
