package com.obvivex.active.model;

import org.json.JSONObject;

/**
 * Only the JSON constructor fills any field, and it fills six of them.
 */
public class MemberBaseInfo {
	//UserName 用户名
	public String UserName;
	//Token 
	public String Token;
	//UserId 用户ID
	public int UserId;
	//RoleId 角色
	public int RoleId;
	//No 等级
	public int No;
	//Sex 性别
	public String Sex;
	//头像
	public String ImgUrl;
	//MyMsgSum 消息数量
	public int MyMsgSum;
	//SchoolId 学校ID
	public int SchoolId;
	public String room;
	//我的院系：
	public String school;
	//我的密码：
	public String Password;
	//我的账号：
	public String Account;
	//我的学号：
	public String studentCode;
	//我的专业：
	public String professional;
	//我的班级：
	public  String theclass;
	//我的QQ号：
	public String QQnum;

	public MemberBaseInfo(){

	}

	/**
	 * jsonObject must not be null. Token, MyMsgSum, SchoolId and the profile strings are not read
	 * here and stay at their defaults.
	 */
	public MemberBaseInfo(JSONObject jsonObject){
		UserId = jsonObject.optInt("UserId");
		RoleId = jsonObject.optInt("RoleId");
		No = jsonObject.optInt("No");
		UserName = jsonObject.optString("UserName");
		ImgUrl = jsonObject.optString("ImgUrl");
		Sex = jsonObject.optString("Sex");
	}
}
