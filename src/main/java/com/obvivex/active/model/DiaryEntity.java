/*
 * Maps a diary header from JSON: title, image and banner ads from "DiaryBanner".
 */
package com.obvivex.active.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiaryEntity {

	public String Title;
	public String mImgUrl;
	public List<Advertise> BackgroudImg;

	public DiaryEntity(JSONObject object) {
		if (object != null) {
			Title = object.optString("Title");
			mImgUrl = object.optString("ImgUrl");
			JSONArray array = object.optJSONArray("DiaryBanner");

			BackgroudImg = new ArrayList<Advertise>();
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					// Uses the two-argument Advertise constructor with type -1, so each banner's
					// target comes from "Title".
					BackgroudImg.add(new Advertise(array.optJSONObject(i), -1));
				}
			}

		}else{
			
			// A null object still gets an empty banner list; Title and mImgUrl stay null.
			BackgroudImg = new ArrayList<Advertise>();
		}
	}
}
