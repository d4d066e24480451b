/*
 * Holds one banner advertisement: an id, image address, target string and type code, filled from
 * JSON by either of two constructors.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class Advertise {
	public String mId;
	public String mImgUrl;
	public String mUrl;
	public int mType;
	public int mImageResource;

	/**
	 * Takes the type from the caller and the target from "Title", where the one-argument form
	 * reads "Value" and "HanlderType"; DiaryEntity calls this form with type -1.
	 */
	public Advertise(JSONObject object, int mType) {
		super();

      this.mId =object.optString("Id");
      this.mImgUrl=object.optString("ImgUrl");
      this.mUrl=object.optString("Title");
      this.mType=mType;
	}

	public Advertise(JSONObject object) {
		if (object != null) {
			/**
			 * id
			 */
			this.mId = object.optString("Id");
			/**
			 * 图片地址
			 */
			this.mImgUrl = object.optString("ImgUrl");

			/**
			 * 跳转地址
			 */
			this.mUrl = object.optString("Value");

			/** 广告类型 */
			this.mType = object.optInt("HanlderType");

		}
	}

	public Advertise() {
		super();
	}

}
