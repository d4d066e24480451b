/*
 * Holds one reply read from a JSON object, with both the replying user and the user being
 * answered, each given by id, role and name. A null object leaves every field at its default.
 */
package com.obvivex.active.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ReplyList implements Serializable {

	private static final long serialVersionUID = -71786211122242L;

	public int UserId;
	public int RoleId;
	public String UserName;
	public String Content;
	public int ReplyUserId;
	public int ReplyRoleId;
	public String ReplyUserName;

	public ReplyList(JSONObject jsonObject) {
		super();
		if (jsonObject != null) {
			UserId = jsonObject.optInt("UserId");
			RoleId = jsonObject.optInt("RoleId");
			UserName = jsonObject.optString("UserName");
			Content = jsonObject.optString("Content");
			ReplyUserId = jsonObject.optInt("ReplyUserId");
			ReplyRoleId = jsonObject.optInt("ReplyRoleId");
			ReplyUserName = jsonObject.optString("ReplyUserName");
		}
	}

}
