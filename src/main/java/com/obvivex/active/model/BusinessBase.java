/*
 * Maps a merchant's summary from JSON: id, name, avatar, activity level, type, activity count,
 * star rating and an IsAbout flag.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class BusinessBase {

	/**
	 * 商家Id
	 */
	public int mBusinessId;
	/**
	 * 商家名称
	 */
	public String mBusinessName;
	/**
	 * 商家头像
	 */
	public String mImgUrl;
	/**
	 * 参与活动的等级
	 */
	public int mActiveLevel;
	/**
	 * 商家类型
	 */
	public String mBusinessType;

	public int mActiveCount;
	
	public int mBusinessStar;
	
	public boolean IsAbout;
	
	
	public BusinessBase(JSONObject mBusinessBaseObject) {
		super();
		// With a null object every field keeps its default of 0, false or null; otherwise an
		// absent key gives 0, false or an empty string.
		if (mBusinessBaseObject != null) {
			// 商家Id
			this.mBusinessId = mBusinessBaseObject.optInt("BusinessId");
			// 商家名称
			this.mBusinessName = mBusinessBaseObject.optString("BusinessName");
			// 商家头像
			this.mImgUrl = mBusinessBaseObject.optString("ImgUrl");
			// 参与活动的等级
			this.mActiveLevel = mBusinessBaseObject.optInt("ActiveLevel");
			// 商家类型
			this.mBusinessType = mBusinessBaseObject.optString("BusinessType");
			// 商家发起的活动数
			 this.mActiveCount=mBusinessBaseObject.optInt("ActiveCount");
			 this.mBusinessStar=mBusinessBaseObject.optInt("BusinessStar");
			 this.IsAbout=mBusinessBaseObject.optBoolean("IsAbout");

		}
	}
	
	
}
