/*
 * Collects the profile fields a user fills in and sends them with toJson; there is no JSON-reading
 * constructor, so the caller sets each field first.
 */
package com.obvivex.active.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteInfoModel implements Serializable {

	/**
	 * UserId∼用户ID
	 */
	public int mUserId;

	/**
	 * UserName∼用户名
	 */
	public String mUserName;
	/**
	 * 用户头像
	 */
	public String mImgUrl;
	/**
	 * 专业
	 */

	public String mProfessional;
	/**
	 * 班级
	 */
	public String mClassName;
	/**
	 * 学历
	 */
	public String mEducation;
	/**
	 * 学校名称
	 */

	public String mSchoolName;
	/**
	 * 学号
	 */
	public String mStudentNo;
	/*
	 * QQ号
	 */
	public String mQQ;
	/*
	 * 寝室
	 */
	public String mBenRoom;

	/**
	 * mUserName is not written, and the dormitory goes out under "BenRoom", where BaseMember uses
	 * "BedRoom"; fields left null are dropped by put.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject obJsonObject = new JSONObject();
		obJsonObject.put("UserId", this.mUserId);

		obJsonObject.put("ImgUrl", this.mImgUrl);

		obJsonObject.put("Professional", this.mProfessional);

		obJsonObject.put("ClassName", this.mClassName);
		obJsonObject.put("Education", this.mEducation);
		obJsonObject.put("SchoolName", this.mSchoolName);
		obJsonObject.put("StudentNo", this.mStudentNo);
		obJsonObject.put("QQ", this.mQQ);

		obJsonObject.put("BenRoom", this.mBenRoom);
		return obJsonObject;
	}

	public CompleteInfoModel() {
		super();
	}

}
