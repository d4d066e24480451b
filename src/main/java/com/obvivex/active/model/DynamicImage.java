/*
 * Holds a pair of image address strings read from a JSON object; a null object leaves both fields
 * null.
 */
package com.obvivex.active.model;

import java.io.Serializable;

import org.json.JSONObject;

public class DynamicImage implements Serializable{
	private static final long serialVersionUID = -7178621654111332242L;
	public String ImgUrl;
	public String ImgUrlAbbr;
	
	public DynamicImage(JSONObject jsonObject){
		if (jsonObject != null) {
			ImgUrl = jsonObject.optString("ImgUrl");
			ImgUrlAbbr = jsonObject.optString("ImgUrlAbbr");
		}
		
	}
	
}
