/*
 * Maps one posted topic from a JSON object: its author, school, content, counters, praise flag and
 * creation time, plus a list of images that ImgModel builds from the array elements. A null object
 * leaves every field at its Java default, so ImgList and CreateTime are then null.
 */
package com.obvivex.active.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * TopicDetailModel
 *
 */


public class TopicDetailModel {
	
    public int Id;
    public int UserId;
    
    /**
     * 圈子类型
     */
    public int DynamicType;
    
    /**
     * 用户角色
     */
    public int RoleId;
    /**
     * 用户名称
     */
    public String UserName;
    /**
     * 大学名称
     */
    public String SchoolName;
    /**
     * 用户头像
     */
    public String ImgUrl;
    /**
     * 动态内容
     */
    public String Content;
    /**
     * 动态图片
     */
    public List<ImgModel> ImgList;
    /**
     * 阅读数
     */
    public int ReadCount;
    /**
     * 点赞数
     */
    public int PraiseCount;
    /**
     * 分享数
     */
    public int ShareCount;
    /**
     * 是否已点赞
     */
    public boolean IsPraise;
    /**
     * 评论数
     */
    public int CommentCount;
    /**
     * 发帖时间
     */
    public Long CreateTime;
    
    public TopicDetailModel(JSONObject json){
    	if (json != null) {
	        Id = json.optInt("Id");
	        UserId = json.optInt("UserId");
	        RoleId = json.optInt("RoleId");
	        UserName = json.optString("UserName");
	        SchoolName = json.optString("SchoolName");
	        ImgUrl = json.optString("ImgUrl");
	        Content = json.optString("Content");
	        DynamicType = json.optInt("DynamicType");
	        
	        JSONArray ImgListJson = json.optJSONArray("ImgList");
	        // The list is created before the array check, so for any non-null json ImgList is
	        // non-null, and it is empty when ImgList is missing or not an array.
	        ImgList = new ArrayList<ImgModel>();
	        if (ImgListJson != null) {
	            for (int i = 0; i < ImgListJson.length(); i++) {
	            	// optJSONObject(i) yields null for an element that is not an object, and that
	            	// null is handed to ImgModel as is.
	            	ImgList.add(new ImgModel(ImgListJson.optJSONObject(i)));
	            }
	        }
	        
	        ReadCount = json.optInt("ReadCount");
	        PraiseCount = json.optInt("PraiseCount");
	        ShareCount = json.optInt("ShareCount");
	        IsPraise = json.optBoolean("IsPraise");
	        CommentCount = json.optInt("CommentCount");
	        // optLong returns 0 when the key is missing, and the result is boxed into the Long
	        // field, so CreateTime is null only when json was null.
	        CreateTime = json.optLong("CreateTime");
    	}
    }
}
