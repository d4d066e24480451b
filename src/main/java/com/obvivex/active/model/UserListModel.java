/*
 * Builds one user-list entry from a JSON object, trimming four text fields and passing them
 * through StringUtil.replaceShadow. The no-argument constructor leaves every field at its Java
 * default for callers to fill in.
 */
package com.obvivex.active.model;

import com.obvivex.active.util.StringUtil;

import org.json.JSONObject;

public class UserListModel {

	public UserListModel(){}
	
	public UserListModel(JSONObject json){
		
		if (json != null) {
		
				
			mId = json.optInt("Id");
			mIsAbout = json.optBoolean("IsAbout");
			mUserName = json.optString("UserName");
			// Genre, Domain, Direction and PlayRole are each read three times; when
			// StringUtil.isNull reports the value as null, the field stays null. Otherwise
			// substring(1, length-1) drops the first and last characters, so a 5-character value
			// keeps its 3 middle ones. A 1-character value makes substring(1, 0) throw
			// StringIndexOutOfBoundsException.
			if(!StringUtil.isNull(json.optString("Genre"))){
				mGenre = StringUtil.replaceShadow(json.optString("Genre").substring(1, json.optString("Genre").length()-1));
			}
			mRoleId = json.optInt("RoleId");
			// optDouble returns NaN, not 0, when Length is missing or not numeric.
			mLength = json.optDouble("Length");
			mSex =json.optString("Sex");
			mImgKey = json.optString("ImgKey");
			mAboutSum = json.optInt("AboutSum");
			mLastLoginTime = json.optString("LastLoginTime");
			mImgUrl = json.optString("ImgUrl");
			Sign = json.optString("Sign");
			if (!StringUtil.isNull(json.optString("Domain"))) {
				mDomain = StringUtil.replaceShadow(json.optString("Domain").substring(1, json.optString("Domain").length()-1));
			}
			
			if(!StringUtil.isNull(json.optString("Direction"))){
				mDirection = StringUtil.replaceShadow(json.optString("Direction").substring(1, json.optString("Direction").length()-1));
			} 
			
			if(!StringUtil.isNull(json.optString("PlayRole"))){
				mPlayRole = StringUtil.replaceShadow(json.optString("PlayRole").substring(1, json.optString("PlayRole").length()-1));
			}
			
			mJoinStyle = json.optString("JoinStyle");
			
		}
		
	}
	
		
	public int mId;
	public boolean mIsAbout;
	public String mUserName;
	public String mGenre;
	public int mRoleId;
	public double mLength;
	public String mSex;
	public String mImgKey;
	public int mAboutSum;
	public String mLastLoginTime;
	public String mImgUrl;
	public String Sign;
	public String mDomain;
	public String mDirection;
	public String mPlayRole;
	public String mJoinStyle;
	
}
