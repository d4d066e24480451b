/*
 * Reads a business's id, name, phone and address from a JSON object; a null object leaves the
 * strings null and the numbers 0.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class WelareBusinessInfo {

	/**
	 * BusinessId
	 */
	public int BusinessId;
	/**
	 * BusinessName
	 */
	public String BusinessName;
	/**
	 * Phone
	 */
	public String Phone;
	/**
	 * AddressStr
	 */
	public int AddressStr;
	/**
	 * AddressDetail
	 */
	public String AddressDetail;
	
	public WelareBusinessInfo(JSONObject json){
		
		if (json != null) {
			BusinessId = json.optInt("BusinessId");
			BusinessName = json.optString("BusinessName");
			Phone = json.optString("Phone");
			AddressDetail = json.optString("AddressDetail");
			// AddressStr is stored as an int through optInt, so a value that cannot be read as a
			// number becomes 0.
			AddressStr = json.optInt("AddressStr");
		}
	}
}
