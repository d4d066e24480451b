/*
 * Holds one user message read from a JSON object, and has an empty constructor that leaves all
 * fields at their Java defaults.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class UserMsgModel {
	/**
	 * Id
	 */
	public int Id;
	/**
	 * UserName
	 */
	public String UserName;
	/**
	 * Title
	 */
	public String Title;
	/**
	 * Content
	 */
	public String Content;
	/**
	 * IsRead
	 */
	public boolean IsRead;
	/**
	 * CreateTime
	 */
	public Long CreateTime;
	
	public String ImgUrl;
	
	public UserMsgModel(JSONObject json) {
		if(json != null){
			
			Id = json.optInt("Id");
			UserName = json.optString("UserName");
			Title = json.optString("Title");
			Content = json.optString("Content");
			IsRead = json.optBoolean("IsRead");
			// The optLong result, which is 0 when the key is missing, is boxed; CreateTime is null
			// only after the no-argument constructor or a null json.
			CreateTime = json.optLong("CreateTime");
			ImgUrl = json.optString("ImgUrl");
			
		}
	}
	
	public UserMsgModel(){
		
	}
}
