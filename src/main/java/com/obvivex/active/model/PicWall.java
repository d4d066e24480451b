/*
 * Holds one serializable picture entry built from a server JSON object; a null object leaves every
 * field unset.
 */
package com.obvivex.active.model;

import java.io.Serializable;

import org.json.JSONObject;

public class PicWall implements Serializable {

	private static final long serialVersionUID = -717862165413312242L;
	public int Id;
	public String ActiveId;
	public String UserName;
	public String ImgUrl;
	public Long CreateTime;
	public int CommentSum;

	public PicWall(JSONObject jsonObject) {
		super();
		if (jsonObject != null) {
			Id = jsonObject.optInt("Id");
			ActiveId = jsonObject.optString("ActiveId");
			UserName = jsonObject.optString("UserName");
			ImgUrl = jsonObject.optString("ImgUrl");
			// optLong returns 0 when the key is absent, so CreateTime is never null after parsing
			// a non-null object.
			CreateTime = jsonObject.optLong("CreateTime");
			CommentSum = jsonObject.optInt("CommentSum");
		}
	}
}
