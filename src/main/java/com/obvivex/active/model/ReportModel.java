/*
 * Parses one author's entry from a single JSON object: the author's details, the text, the
 * creation time and a list of images.
 */
package com.obvivex.active.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportModel {

	public int UserId;
	public String UserName;
	public String UserImg;
	public int RoleId;
	public String Content;
	public Long CreateTime;
	public List<ImgModel> ImgList;

	public ReportModel(JSONObject jsonObject) {
		super();
		if (jsonObject != null) {
			UserId = jsonObject.optInt("UserId");
			UserName = jsonObject.optString("UserName");
			UserImg = jsonObject.optString("UserImg");
			RoleId = jsonObject.optInt("RoleId");
			Content = jsonObject.optString("Content");
			CreateTime = jsonObject.optLong("CreateTime");
			JSONArray jsonArray = jsonObject.optJSONArray("ImgList");
			// ImgList is always a new list once the object is non-null, so callers can iterate it
			// without a null check; a missing ImgList array leaves it empty.
			ImgList = new ArrayList<ImgModel>();
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					// optJSONObject returns null for an element that is not an object, and that
					// null is passed to ImgModel as is.
					ImgList.add(new ImgModel(jsonArray.optJSONObject(i)));
				}
			}
		}
	}

}
