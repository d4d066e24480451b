/*
 * Maps a welfare detail from a JSON object: its publisher, participant limits, start and end
 * times, text, counters, praise, availability and enrollment flags, and the availability reason.
 * Several fields use boxed types; they are set whenever json is non-null and stay null otherwise.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

/**
 * 福利详情
 * 
 *
 */
public class WelareDetailModel {

	/**
	 * Id
	 */
	public int Id;
	/**
	 * UserId
	 */
	public int UserId;
	/**
	 * UserName
	 */
	public String UserName;
	/**
	 * ImgUrl
	 */
	public String ImgUrl;
	/**
	 * MaxPeople
	 */
	public int MaxPeople;
	/**
	 * HasPeople
	 */
	public int HasPeople;
	/**
	 * StartTime
	 */
	public Long StartTime;
	/**
	 * EndTime
	 */
	public Long EndTime;
	/**
	 * Title
	 */
	public String Title;
	/**
	 * Content
	 */
	public String Content;
	/**
	 * ReadCount
	 */
	public int ReadCount;
	/**
	 * PraiseCount
	 */
	public int PraiseCount;
	/**
	 * CommentCount
	 */
	public int CommentCount;
	/**
	 * CreateTime
	 */
	public Long CreateTime;
	/**
	 * IsPraise
	 */
	public Boolean IsPraise;
	/**
	 * IsAvailable
	 */
	public boolean IsAvailable;
	/**
	 * IsEnroll
	 */
	public boolean IsEnroll;
	
	public String AvailableReason;
	
	public int CurrentCount;
	
	
	public WelareDetailModel(JSONObject json){
		
		if (json != null) {
			
			Id = json.optInt("Id");
			UserId = json.optInt("UserId");
			UserName = json.optString("UserName");
			ImgUrl = json.optString("ImgUrl");
			MaxPeople = json.optInt("MaxPeople");
			HasPeople = json.optInt("HasPeople");
			// optLong yields 0 for a missing key, so StartTime and EndTime are 0 rather than null
			// for any non-null json.
			StartTime = json.optLong("StartTime");
			EndTime = json.optLong("EndTime");
			Title = json.optString("Title");
			Content = json.optString("Content");
			ReadCount = json.optInt("ReadCount");
			PraiseCount = json.optInt("PraiseCount");
			CommentCount = json.optInt("CommentCount");
			CreateTime = json.optLong("CreateTime");
			// IsPraise is a Boolean, so the primitive false from a missing key is boxed; it is
			// null only when json was null, and unboxing it in that case throws
			// NullPointerException.
			IsPraise = json.optBoolean("IsPraise");
			IsAvailable = json.optBoolean("IsAvailable");
			IsEnroll = json.optBoolean("IsEnroll");
			AvailableReason = json.optString("AvailableReason");
			// CurrentCount and HasPeople are read independently, and nothing here relates them to
			// MaxPeople.
			CurrentCount = json.optInt("CurrentCount");
		}
		
	}
	
	
}
