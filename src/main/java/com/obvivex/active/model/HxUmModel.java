/*
 * Carries one user's chat-related profile: the JSON constructor fills three fields, callers set
 * the rest, and toJson sends back an id with a remark.
 */
package com.obvivex.active.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 环信model
 * **/
public class HxUmModel {
	public String ImgUrl;
	public String NickName;
	public String username;
	public int RoleId;
	public String OtherName;
	public int userId;
	public String obvivexId;
	public String sex;
	public String tags;


	public HxUmModel() {
		super();
	}

	public HxUmModel(JSONObject jb) {
		ImgUrl = jb.optString("ImgUrl");
		// The "Name" key fills NickName and "HxUm" fills username; all other fields keep their
		// defaults.
		NickName = jb.optString("Name");
		username = jb.optString("HxUm");



	}

	@Override
	public String toString() {
		return "HxUmModel{" +
				"ImgUrl='" + ImgUrl + '\'' +
				", NickName='" + NickName + '\'' +
				", username='" + username + '\'' +
				", RoleId=" + RoleId +
				", OtherName='" + OtherName + '\'' +
				", userId=" + userId +
				", obvivexId='" + obvivexId + '\'' +
				", sex='" + sex + '\'' +
				", tags='" + tags + '\'' +
				'}';
	}

	/**
	 * Only userId as ToId and OtherName as Remark are written; a null OtherName leaves Remark out,
	 * since org.json removes a key put with null.
	 */
	public JSONObject toJson() throws JSONException{
		JSONObject jb=new JSONObject();
		jb.put("ToId",userId);
		jb.put("Remark",OtherName);
		return jb;
	}

}
