/*
 * Holds one talk post read from a server JSON object: author, number, text, creation time, images,
 * comment, praise and read counters, and a praise flag.
 */
package com.obvivex.active.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TalkAbout {

	/**
	 * Lowercase id holds the server's Id key, unlike the capitalised names of the other fields.
	 */
	public int id;
	public int UserId;
	public int RoleId;
	public int No;
	public String ImgUrl;
	public String UserName;
	public String Content;
	public Long CreateTime;
	public List<ImgModel> ImgList;
	public int CommentCount;
	public int PraiseCount;
	public int ReadCount;
	public boolean IsPraise;

	public TalkAbout(JSONObject jsonObject) {
		super();
		if (jsonObject != null) {
			id = jsonObject.optInt("Id");
			UserId = jsonObject.optInt("UserId");
			RoleId = jsonObject.optInt("RoleId");
			No = jsonObject.optInt("No");
			ImgUrl = jsonObject.optString("ImgUrl");
			UserName = jsonObject.optString("UserName");
			Content = jsonObject.optString("Content");
			CreateTime = jsonObject.optLong("CreateTime");
			JSONArray jsonArray = jsonObject.optJSONArray("ImgList");
			// ImgList is never null after parsing a non-null object; a missing array leaves it
			// empty.
			ImgList = new ArrayList<ImgModel>();
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					ImgList.add(new ImgModel(jsonArray.optJSONObject(i)));
				}
			}
			CommentCount = jsonObject.optInt("CommentCount");
			PraiseCount = jsonObject.optInt("PraiseCount");
			ReadCount = jsonObject.optInt("ReadCount");
			IsPraise = jsonObject.optBoolean("IsPraise");

		}
	}

}
