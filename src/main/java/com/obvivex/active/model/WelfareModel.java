/*
 * Holds one welfare list item read from a JSON object: its id, publisher, people limits, start and
 * end times, title, availability and top flags, and current count. A null object leaves every
 * field at its Java default.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class WelfareModel { 

	/**
	 * Id
	 */
	public int mId;
	/**
	 * UserId
	 */
	public int mUserId;
	/**
	 * UserName
	 */
	public String mUserName;
	/**
	 * ImgUrl
	 */
	public String mImgUrl;
	/**
	 * MaxPeople
	 */
	public int mMaxPeople;
	/**
	 * HasPeople
	 */
	public int mHasPeople;
	/**
	 * StartTime
	 */
	public Long mStartTime;
	/**
	 * EndTime
	 */
	public Long mEndTime;
	/**
	 * Title
	 */
	public String Title;
	/**
	 * IsAvailable  福利可用
	 */
	public boolean IsAvailable;
	/**
	 * IsTop
	 */
	public boolean IsTop;
	/**
	 * CurrentCount
	 */
	public int CurrentCount;
	
	public WelfareModel(JSONObject json){
		
		
		if (json != null) {
			mId = json.optInt("Id");
			mUserId = json.optInt("UserId");
			mUserName = json.optString("UserName");
			mImgUrl = json.optString("ImgUrl");
			mMaxPeople = json.optInt("MaxPeople");
			mHasPeople = json.optInt("HasPeople");
			// optLong returns 0 when a time is missing, and the result is boxed, so mStartTime and
			// mEndTime are null only when json was null.
			mStartTime = json.optLong("StartTime");
			mEndTime = json.optLong("EndTime");
			Title = json.optString("Title");
			// Missing flags read as false and missing counts as 0, so an absent IsAvailable marks
			// the item as not available.
			IsAvailable = json.optBoolean("IsAvailable");
			IsTop = json.optBoolean("IsTop");
			CurrentCount = json.optInt("CurrentCount");
			
		}
	}
	
	
}
