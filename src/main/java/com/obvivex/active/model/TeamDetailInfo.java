/*
 * Reads the same seven team fields as TeamDetail from a JSON object, but accepts a null object.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

/**
 * TeamDetailInfo
 */


public class TeamDetailInfo {
	
	public String SchoolName;
	public String Intro;
	public String BackName;
	
	public int ActiveSum;
	public int AboutSum;
	public int TeamPersonSum;
	public int NoticeSum;
	
	public TeamDetailInfo(JSONObject json){
		
		// With a null json every field keeps its Java default: the strings stay null rather than
		// becoming the empty strings optString would give, and the counts stay 0.
		if (json != null) {
		
				SchoolName = json.optString("SchoolName");
				Intro = json.optString("Intro");
				
				ActiveSum = json.optInt("ActiveSum");
				AboutSum = json.optInt("AboutSum");
				TeamPersonSum = json.optInt("TeamPersonSum");
				NoticeSum = json.optInt("NoticeSum");
				
				BackName = json.optString("BackName");
		 }
	  }

}
