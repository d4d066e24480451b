package com.obvivex.active.model;

import org.json.JSONObject;

/**
 * One organisation or team entry parsed from JSON. Absent keys give 0, false or an empty string.
 */
public class ActiveList {
	/**
	 * 团队id
	 */
	public int mTeamId;
	/**
	 * 组织名称
	 */
	public String mUserName;
	/**
	 * 图片
	 */
	public String mImgUrl;
	/**
	 * 团队人数
	 */
	public int mTeamPersonSum;
	/**
	 * 举办的活动数量
	 */
	public int mActiveSum;
	/**
	 * 点赞数量
	 */
	public int mAboutSum;
	/**
	 * 是否正常（ 未禁止）
	 */
	public boolean mIsAvailable;
	/**
	 * 创建时间
	 */
	public Long mCreateTime;
	/**
	 * 查询类型 0-搜索全部； 10-搜头部类型
	 */
	public int mSearchType;
	/**
	 * 搜索字符串
	 */
	public String mSearchStr;
	/**
	 * 学校名称
	 */
	public String mSchoolName;
	/**
	 * 个人描述
	 */
	public String mHot;

	public ActiveList(JSONObject object) {
		// A null object leaves all fields at their defaults, and mCreateTime stays null. Otherwise
		// mCreateTime is boxed from optLong, so it is never null and a missing key gives 0.
		if (object != null) {
			/**
			 * 团队id
			 */
			mTeamId = object.optInt("TeamId");
			/**
			 * 组织名称
			 */
			mUserName = object.optString("UserName");
			/**
			 * 图片
			 */
			mImgUrl = object.optString("ImgUrl");
			/**
			 * 团队人数
			 */
			mTeamPersonSum = object.optInt("TeamPersonSum");
			/**
			 * 举办的活动数量
			 */
			mActiveSum = object.optInt("ActiveSum");
			/**
			 * 点赞数量
			 */
			mAboutSum = object.optInt("AboutSum");
			/**
			 * 是否正常（ 未禁止）
			 */
			mIsAvailable = object.optBoolean("IsAvailable");
			/**
			 * 创建时间
			 */
			mCreateTime = object.optLong("CreateTime");
			/**
			 * 查询类型 0-搜索全部； 10-搜头部类型
			 */
			mSearchType = object.optInt("SearchType");
			/**
			 * 搜索字符串
			 */
			mSearchStr = object.optString("SearchStr");
			/**
			 * 学校名称
			 */
			mSchoolName = object.optString("SchoolName");
			/**
			 * 个人描述
			 */
			mHot = object.optString("Hot");

		}
	}
}
