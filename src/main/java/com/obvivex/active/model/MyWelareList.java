/*
 * Maps one entry of a welfare list from JSON; the boolean flags are false when their keys are
 * missing.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class MyWelareList {
	public int Id;
	public int WelfareErnieType;
	public int WelfareId; //福利ID
	public String Title;
	public String ImgUrl;
	public Long EffectiveDate;
	public String ReceiveType;
	public String BusinessInfo;
	/**
	 * Fixed label text, never set from JSON.
	 */
	public String Effectivefoever="永久有效";
	public boolean mIsAvailable;
	public boolean IsRead;

	public MyWelareList(JSONObject jsonObject) {
		if (jsonObject != null) {
			Id = jsonObject.optInt("Id");
			Title = jsonObject.optString("Title");
			ImgUrl = jsonObject.optString("ImgUrl");
			EffectiveDate = jsonObject.optLong("EffectiveDate");
			ReceiveType = jsonObject.optString("ReceiveType");
			WelfareErnieType = jsonObject.optInt("WelfareErnieType");
			BusinessInfo = jsonObject.optString("BusinessInfo");
			// The "IsAvailable" key fills mIsAvailable; EffectiveDate is null only if the object
			// was null.
			mIsAvailable = jsonObject.optBoolean("IsAvailable");
			WelfareId=jsonObject.optInt("WelfareId");
			IsRead = jsonObject.optBoolean("IsRead");
		}
	}

}
