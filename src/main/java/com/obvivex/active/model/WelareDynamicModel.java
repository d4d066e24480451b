/*
 * Maps one welfare dynamic post from a JSON object: its author, content, counters, praise, top and
 * availability flags, creation time, and images built through ImgModel. mImgList is a concrete
 * ArrayList, built fresh for each non-null json.
 */
package com.obvivex.active.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * WelareDynamicModel
 * 
 *
 */
public class WelareDynamicModel {

	  public int mId;
	  public int mUserId;
	  public int mDynamicType;
	  public int mRoleId;
	  public String mUserName;
	  public String mSchoolName;
	  public String mImgUrl;
	  public String mContent;
	  public int mReadCount;
	  public int mPraiseCount;
	  public int mShareCount ;
	  public boolean mIsPraise ;
	  public Long mCreateTime;
	  public int mCommentCount;
	  public boolean mIsTop;
	  public boolean mIsAvailable;
	  
    public ArrayList<ImgModel> mImgList;
    
    public WelareDynamicModel(JSONObject json){
    	
    	if (json != null) {
    		
    		mId = json.optInt("Id");
    		mUserId = json.optInt("UserId");
    		mUserName = json.optString("UserName");
    		mSchoolName = json.optString("SchoolName");
    		mImgUrl = json.optString("ImgUrl");
    		mContent = json.optString("Content");
    		mDynamicType = json.optInt("DynamicType");
    		
    		 JSONArray ImgListJson = json.optJSONArray("ImgList");
    		 
    		 // The list is created before the array check, so with a non-null json it exists, and
    		 // it is empty when ImgList is missing or not an array.
    		 mImgList = new  ArrayList<ImgModel>();
    		 
    		 if (ImgListJson != null) {
    			for (int i = 0; i < ImgListJson.length(); i++) {
    				// A non-object element yields null from optJSONObject, and that null is passed
    				// to ImgModel unchanged.
    				mImgList.add(new ImgModel(ImgListJson.optJSONObject(i)));
    			}
    		 }
    		 mReadCount = json.optInt("ReadCount");
    		 mPraiseCount = json.optInt("PraiseCount");
    		 mShareCount= json.optInt("ShareCount");
    		 mIsPraise = json.optBoolean("IsPraise");
    		 // optLong's 0 default is boxed into mCreateTime, which stays null only when json was
    		 // null.
    		 mCreateTime = json.optLong("CreateTime");
    		 mRoleId = json.optInt("RoleId");
    		 mIsTop = json.optBoolean("IsTop");
    		 mIsAvailable = json.optBoolean("IsAvailable");
    		 mCommentCount = json.optInt("CommentCount");
    	}
    	
    	
    }
	
	 
	
	 
}
