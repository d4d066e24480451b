/*
 * Maps one ranking entry from JSON: id, name, image and praise data.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class ArrangeMapleModel {
	/**
	 * id
	 */
	public int Id;
	/**
	 * 排名名称
	 */
	public String Name;
	/**
	 * 图片地址
	 */
	public String ImgUrl;
	/**
	 * 是否投过票
	 */
	public int HasPraise;

	public int PraiseCount;

	public boolean IsPraise;

	public ArrangeMapleModel(JSONObject object) {
		super();

		if (object != null) {
			/**
			 * id
			 */
			Id = object.optInt("Id");
			/**
			 * 排名名称
			 */
			Name = object.optString("Name");
			/**
			 * 图片地址
			 */
			ImgUrl = object.optString("ImgUrl");
			/**
			 * 是否投过票
			 */
			HasPraise = object.optInt("HasPraise");

			// HasPraise and IsPraise come from separate keys, the first as an int and the second
			// as a boolean; absent keys give 0 and false.
			PraiseCount = object.optInt("PraiseCount");

			IsPraise = object.optBoolean("IsPraise");

		}
	}

}
