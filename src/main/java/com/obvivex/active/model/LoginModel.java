/*
 * Holds the login response: the JSON constructor copies ids, token, counts and chat credentials,
 * and builds the nested BaseMember from the "BaseMember" key.
 */
package com.obvivex.active.model;

import java.io.Serializable;

import org.json.JSONObject;

/**登录model
 *HxPw 环信密码
 *HxUm  环信用户名
 *IsAmbassador 是否校园大使
 */
public class LoginModel implements Serializable{

	private static final long serialVersionUID = -7178621654133112242L;
	public int UserId;
	public String Token;
	public String UserName;
	public String ImgUrl;
	public int RoleId;
	public int No;
	public int MyMsgSum;
	public int SchoolId;

	/**
	 * Boxed Booleans: null until the JSON constructor sets them, then true or false.
	 */
	public Boolean IsDegree;
	public String HxPw;
	public String HxUm;
	public BaseMember mBaseInfo;

	public Boolean IsAmbassador;

	/**
	 * The no-arg constructor creates an empty BaseMember so mBaseInfo is not null; the JSON
	 * constructor given a null object leaves it null.
	 */
	public LoginModel() {
		mBaseInfo=new BaseMember();
	}

	public LoginModel(JSONObject jsonObject) {
		if (jsonObject != null) {
			UserId = jsonObject.optInt("UserId");
			UserName = jsonObject.optString("UserName");
			SchoolId = jsonObject.optInt("SchoolId");
			ImgUrl = jsonObject.optString("ImgUrl");
			RoleId = jsonObject.optInt("RoleId");
			No = jsonObject.optInt("No");
			MyMsgSum = jsonObject.optInt("MyMsgSum");
			Token = jsonObject.optString("Token");
			IsDegree = jsonObject.optBoolean("IsDegree");
			mBaseInfo=new BaseMember(jsonObject.optJSONObject("BaseMember"));
			HxPw=jsonObject.optString("HxPw");
			HxUm=jsonObject.optString("HxUm");
			IsAmbassador=jsonObject.optBoolean("IsAmbassador");

		}
	}

}
