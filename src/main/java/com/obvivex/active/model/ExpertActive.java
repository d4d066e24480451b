/*
 * Maps one JSON object into public fields, each read from the key of the same name; nothing in
 * this class reads or changes them afterwards.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

/**
 * 活动
 */
public class ExpertActive {
	public int ActiveId; //活动Id
	public String ImgUrl; // 图片地址
	public String Title; //活动标题
	public String UserName; //用户名
	public int ReadCount; //阅读数
	public int  AboutCount;
	public int EnrollCount; //报名数
	public String AddressDetail;  
	public long StartTime;
	public long EndTime;
	public boolean Monery;
	public int ActiveStatus;
	public String ActiveMark;//活动标签
	public int HasPeople;//报名人数
	public int BusinessId;//商家ID
	public String BusinessName;//商家名字
	
	/**
	 * With a null object every field keeps its Java default: 0, 0L, false, or null for strings.
	 */
	public ExpertActive(JSONObject jsonObject) {
		if (jsonObject != null) {
			ActiveId = jsonObject.optInt("ActiveId");
			// optString turns a missing key into an empty string, so only a null object leaves the
			// string fields null.
			ImgUrl = jsonObject.optString("ImgUrl");
			Title = jsonObject.optString("Title");
			UserName = jsonObject.optString("UserName");
			ReadCount = jsonObject.optInt("ReadCount");
			AboutCount = jsonObject.optInt("AboutCount");
			EnrollCount = jsonObject.optInt("EnrollCount");
			AddressDetail = jsonObject.optString("AddressDetail");
			// StartTime and EndTime are read as longs, so a missing key yields 0 rather than an
			// absent value.
			StartTime = jsonObject.optLong("StartTime");
			EndTime = jsonObject.optLong("EndTime");
			Monery = jsonObject.optBoolean("Monery");
			ActiveStatus = jsonObject.optInt("ActiveStatus");
			ActiveMark = jsonObject.optString("ActiveMark");
			HasPeople = jsonObject.optInt("HasPeople");
			BusinessId = jsonObject.optInt("BusinessId");
			BusinessName = jsonObject.optString("BusinessName");
		}
	}
}
