/*
 * Maps one list entry's JSON into public fields named like its keys; a null object leaves every
 * field at its default.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

/**
 * 枫叶之声Model
 */

public class MapleWord {
	
	public int Id; //ID
	public String Title; //标题
	public String ImgUrl; // 图片地址
	/**
	 * Boxed Long: null only when the constructor got a null object, otherwise the parsed value or
	 * 0.
	 */
	public Long CreateTime; 
	public String Intro; //描述
	public int CommentCount;  
	public int ReadCount; 
	public int PraiseCount; //点赞个数
	public boolean IsTop; //是否置顶
	
	public MapleWord(JSONObject jsonObject) {
		if (jsonObject != null) {
			Id = jsonObject.optInt("Id");
			Title = jsonObject.optString("Title");
			ImgUrl = jsonObject.optString("ImgUrl");
			CreateTime = jsonObject.optLong("CreateTime");
			Intro = jsonObject.optString("Intro");
			CommentCount = jsonObject.optInt("CommentCount");
			PraiseCount = jsonObject.optInt("PraiseCount");
			ReadCount = jsonObject.optInt("ReadCount");
			// IsTop is false unless the key holds true.
			IsTop = jsonObject.optBoolean("IsTop");
		}
	}
}
