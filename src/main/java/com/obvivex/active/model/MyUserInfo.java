/*
 * Holds editable profile fields: the JSON constructor reads all of them, and toJson writes only
 * five back, so the read and write sides differ.
 */
package com.obvivex.active.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUserInfo  implements Serializable{
	/**
	 * Fixed serialization id; changing it makes copies serialized earlier unreadable.
	 */
	private static final long serialVersionUID = -71786211671712242L;
	public String Age    ;
	public String Phone    ;
	public int AddressId   ;
	public String AddressStr ;
	public String Email ;
	public String School ;
	public String Introduction ;
	public String Job ;
	public String Education ;
    public String Studentcode ;
    public String telephone ;
    public String theclass ;
    public String professional;
    
    
    

	public MyUserInfo(JSONObject jsonObject) {
		if (jsonObject != null ) {
			Age = jsonObject.optString("Age");
			Phone = jsonObject.optString("Phone");
			AddressId = jsonObject.optInt("AddressId");
			AddressStr = jsonObject.optString("AddressStr");
			Email = jsonObject.optString("Email");

			School = jsonObject.optString("School");
			Introduction = jsonObject.optString("Introduction");
			Job = jsonObject.optString("Job");
			Education = jsonObject.optString("Education");
            Studentcode      =  jsonObject.optString("Studentcode");
            telephone      =  jsonObject.optString("telephone");
            theclass      =  jsonObject.optString("theclass");
            // The "Professional" key has a capital P while the field does not; the other keys
            // match their field names exactly.
            professional      =  jsonObject.optString("Professional");

		}
	}


	/**
	 * Leaves every field null or 0 for callers to fill before calling toJson.
	 */
	public MyUserInfo(){

	}

	/**
	 * Writes Age, AddressStr, Introduction, School and Education only; a null one is dropped,
	 * since org.json removes a key put with null.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("Age",Age);
		jsonObject.put("AddressStr",AddressStr);
		jsonObject.put("Introduction",Introduction);
		jsonObject.put("School",School);
		jsonObject.put("Education",Education);
		return jsonObject;
	}
}
