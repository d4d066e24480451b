/*
 * Maps one notice list entry from JSON into m-prefixed fields read from keys without the prefix;
 * it has no content or comments but adds a title image and an abstract.
 */
package com.obvivex.active.model;

import java.io.Serializable;

import org.json.JSONObject;

public class NoticeList implements Serializable{

	public int mNoticeId;
	
	public String mTitle;
	
	public String mImgUrl;

	public String mUserName;
	
	public String mSchoolName;
	
	public Long mCreateTime;
	
	public int mReadCount;
	
	public int mTipType;

    public String mTitleImg;

    public String mAbstract;

	public NoticeList(JSONObject jsonObject) {
		mNoticeId = jsonObject.optInt("NoticeId");
		mTitle = jsonObject.optString("Title");
		mImgUrl = jsonObject.optString("ImgUrl");
		mUserName = jsonObject.optString("UserName");
		mSchoolName = jsonObject.optString("SchoolName");
		// mCreateTime is boxed from optLong, so it is 0 rather than null when the key is missing.
		mCreateTime = jsonObject.optLong("CreateTime");
		mReadCount = jsonObject.optInt("ReadCount");
		mTipType = jsonObject.optInt("TipType");
        mTitleImg = jsonObject.optString("TitleImg");
        mAbstract = jsonObject.optString("Abstract");
	}
 }
