/*
 * Carries member detail text fields: the JSON constructor reads most of them and toJson writes a
 * subset back, so the two directions cover different fields.
 */
package com.obvivex.active.model;

import com.obvivex.active.util.StringUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberDetailInfo implements Serializable{
	 public String StudentNo;
	 public String Phone;
	 public String SchoolName;
	 public String Professional;
	 public String ClassName;
	 public String Education;
	 public String EntranceTime;
	 public String Intro;
	 public int AboutSum;
	 public int ActiveSum;
	 public String UserName;

	 public MemberDetailInfo(){

	 }

	 /**
	  * UserName is not read here; it stays null until a caller assigns it.
	  */
	 public MemberDetailInfo(JSONObject jsonObject){
		 StudentNo = jsonObject.optString("StudentNo");
		 Phone = jsonObject.optString("Phone");
		 SchoolName = jsonObject.optString("SchoolName");
		 Professional = jsonObject.optString("Professional");
		 ClassName = jsonObject.optString("ClassName");
		 Education = jsonObject.optString("Education");
		 Intro = jsonObject.optString("Intro");
		 ActiveSum = jsonObject.optInt("ActiveSum");
		 AboutSum = jsonObject.optInt("AboutSum");
		 EntranceTime = jsonObject.optString("EntranceTime");
	 }

	 /**
	  * Intro, EntranceTime and both counts are not written, and org.json drops any key whose value
	  * is null, so unset strings are omitted.
	  */
	 public JSONObject toJson() throws JSONException {
		JSONObject jsonObject=new JSONObject();
		jsonObject.put("StudentNo",StudentNo);
		// SchoolName is put only when StringUtil.isNull does not flag it.
		if (!StringUtil.isNull(SchoolName)) {
			jsonObject.put("SchoolName",SchoolName);
		}
		jsonObject.put("Professional",Professional);
		jsonObject.put("ClassName",ClassName);
		jsonObject.put("Education",Education);
		jsonObject.put("UserName",UserName);
		jsonObject.put("Phone",Phone);
		return  jsonObject;
	}
}
