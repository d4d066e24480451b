/*
 * Holds the key, thumbnail and address strings returned for an uploaded image; a null object
 * leaves all three null.
 */
package com.obvivex.active.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 上传图片接收的参数
 */
public class ImgModel implements Serializable{
	public String ImgKey;
	public String Thumbnail;
	public String ImgUrl;
	
	public ImgModel(JSONObject jsonObject) {
		if (jsonObject != null) {
			ImgKey = jsonObject.optString("ImgKey");
			Thumbnail = jsonObject.optString("Thumbnail");
			ImgUrl = jsonObject.optString("ImgUrl");
		}
	}
	
}
