/*
 * Carries a user's profile: id, name, school details, contact, avatar and image key. One
 * constructor reads it from JSON and toJosn writes it back, and it implements Serializable with a
 * fixed serialVersionUID so its serialized form stays compatible while the fields are unchanged.
 */
package com.obvivex.active.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseMember implements Serializable{

	private static final long serialVersionUID = -71786216541332242L;
	/**
	 * UserId∼用户ID
	 */
	public int mUserId;
	/**
	 * UserName∼用户名
	 */
	public String mUserName;
	/**
	 * StudentNo∼学号
	 */
	public String mStudentNo;
	/**
	 * Professional∼专业
	 */
	public String mProfessional;
	/**
	 * Education∼学历
	 */
	public String mEducation;
	/**
	 * BedRoom∼寝室
	 */
	public String mBedRoom;
	/**
	 * QQ
	 */
	public String mQQ;
	/**
	 * ImgUrl∼用户头像
	 */
	public String mImgUrl;
	/**
	 * SchoolName∼学校名称
	 */
	public String mSchoolName;
	/**
	 * Sex∼性别
	 */
	public String mSex;
	/**
	 * EntranceTime∼入学时间
	 */
	public String mEntranceTime;
	/**
	 * ClassName∼班级
	 */
	public String mClassName;
	/**
	 * ImgKey∼用户头像
	 */
	public String mImgKey;
	
	/**
	 * Leaves every String field null and mUserId at 0, for a profile filled in by hand.
	 */
	public BaseMember() {
		super();
	}

	public BaseMember(JSONObject mJsonObject) {
		super();
		// A null object leaves the same defaults as the no-argument constructor; otherwise a
		// missing key becomes an empty string or 0.
		if (mJsonObject != null) {
			// UserId∼用户ID
			mUserId = mJsonObject.optInt("UserId");
			// UserName∼用户名
			mUserName = mJsonObject.optString("UserName");

			// StudentNo∼学号
			mStudentNo = mJsonObject.optString("StudentNo");
			// Professional∼专业
			mProfessional = mJsonObject.optString("Professional");

			// Education∼学历
			mEducation = mJsonObject.optString("Education");

			// BedRoom∼寝室
			mBedRoom = mJsonObject.optString("BedRoom");

			// QQ
			mQQ = mJsonObject.optString("QQ");

			// ImgUrl∼用户头像
			mImgUrl = mJsonObject.optString("ImgUrl");

			// SchoolName∼学校名称
			mSchoolName = mJsonObject.optString("SchoolName");
			// Sex∼性别
			mSex = mJsonObject.optString("Sex");
			
		     // EntranceTime∼入学时间
			mEntranceTime=mJsonObject.optString("EntranceTime");
			// ClassName∼班级
			mClassName=mJsonObject.optString("ClassName");
			// ImgKey∼用户头像
			 mImgKey=mJsonObject.optString("ImgKey");
		}
	}

	/**
	 * Writes only part of the fields: mUserId and mImgKey are never written. JSONObject.put drops
	 * a key whose value is null, so fields left null by the no-argument constructor are absent,
	 * while fields read from JSON as empty strings are written as "".
	 */
	public JSONObject toJosn() throws JSONException {
		JSONObject mJsonObject = new JSONObject();

		// UserName∼用户名
		mJsonObject.put("UserName", this.mUserName);

		// Professional∼专业
		mJsonObject.put("Professional", this.mProfessional);

		// Education∼学历
		mJsonObject.put("Education", this.mEducation);

		// ClassName 班级
		mJsonObject.put("ClassName", this.mClassName);

		// BedRoom∼寝室
		mJsonObject.put("BedRoom", this.mBedRoom);

		// QQ
		mJsonObject.put("QQ", this.mQQ);

		// SchoolName∼学校名称
		mJsonObject.put("SchoolName", this.mSchoolName);
         // StudentNo 学号
		mJsonObject.put("StudentNo", this.mStudentNo);
		// Sex∼性别
		mJsonObject.put("Sex", this.mSex);

		// ImgUrl∼用户头像
		mJsonObject.put("ImgUrl", this.mImgUrl);
		// 入学时间
		mJsonObject.put("EntranceTime", this.mEntranceTime);
		return mJsonObject;
	}

}
