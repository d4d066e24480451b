package com.obvivex.active.model;

import org.json.JSONObject;

/**
 * Basic activity data parsed from the "BaseInfo" object. Missing keys fall back to the org.json
 * defaults: 0, false or an empty string.
 */
public class ActiveBaseInfo {
	/**
	 * 活动id
	 */
	public int mActiveId;
	/**
	 * 活动标题
	 */
	public String mTitle;
	/**
	 * 大图
	 */
	public String mImgUrl;
	/**
	 * 用户id
	 */
	public int mUserId;
	/**
	 * 用户名称
	 */
	public String mUserName;
	/**
	 * 开始时间
	 */
	public String mStartTime;
	/**
	 * 结束时间
	 */
	public String mEndTime;
	/**
	 * 参加人数
	 */
	public int mHasPeople;
	/**
	 * 点赞人数
	 */
	public int mAboutNum;
	/**
	 * 学校名称
	 */
	public String mSchoolName;
	/**
	 * 学校id
	 */
	public int mSchoolId;
	/**
	 * 是否正常
	 */
	public boolean mIsAvailable;
	/**
	 * 是否报名
	 */
	public boolean mIsEnroll;
	/**
	 * 是否点赞
	 */
	public boolean mIsAbout;
	/**
	 * 活动浏览量
	 */
	public int mReadCount;
	/**
	 * 环信号
	 */
	public String mHxUm;
	/**
	 * 	获取或设置用户类型 0普通用户（注册用户），1体验用户 2 商家用户 3大赛规则方
	 */
	public int ActiveUserType;
	/**
	 *获取或设置用途类型 0活动方 1商家 2大赛规则方
	 */
	public int mRoleId;

	public ActiveBaseInfo(JSONObject object) {
		// A null object leaves every field at its Java default, so strings stay null rather than
		// empty.
		if (object != null) {
			/**
			 * 活动id
			 */
			mActiveId = object.optInt("ActiveId");
			/**
			 * 活动标题
			 */
			mTitle = object.optString("Title");
			/**
			 * 大图
			 */
			mImgUrl = object.optString("ImgUrl");
			/**
			 * 用户id
			 */
			mUserId = object.optInt("UserId");
			/**
			 * 用户名称
			 */
			mUserName = object.optString("UserName");
			/**
			 * 开始时间
			 */
			mStartTime = object.optString("StartTime");
			/**
			 * 结束时间
			 */
			mEndTime = object.optString("EndTime");
			/**
			 * 参加人数
			 */
			mHasPeople = object.optInt("HasPeople");
			/**
			 * 点赞人数
			 */
			mAboutNum = object.optInt("AboutNum");
			/**
			 * 学校名称
			 */
			mSchoolName = object.optString("SchoolName");
			/**
			 *  学校id
			 */
			mSchoolId = object.optInt("SchoolId");
			/**
			 * 是否正常
			 */
			mIsAvailable = object.optBoolean("IsAvailable");
			/**
			 * 是否报名
			 */
			mIsEnroll = object.optBoolean("IsEnroll");
			/**
			 * 是否点赞
			 */
			mIsAbout = object.optBoolean("IsAbout");
			/**
			 * 活动浏览量
			 */
			mReadCount = object.optInt("ReadCount");
			/**
			 *  环信号
			 */
			mHxUm = object.optString("HxUm");

			// These two are read from "ActiveUserType" and "RoleId". Their value codes are listed
			// on the field comments.
			ActiveUserType = object.optInt("ActiveUserType");
			mRoleId = object.optInt("RoleId");

		}
	}
}
