/*
 * Holds one team's school, intro, background name and four counts read from a JSON object; missing
 * keys fall back to optString's empty string and optInt's 0.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

/**
 *
 *	TeamDetail Model
 */
public class TeamDetail {

	public String SchoolName;
	public String Intro;
	public String BackName;
	
	public int ActiveSum;
	public int AboutSum;
	public int TeamPersonSum;
	public int NoticeSum;
	
	/**
	 * The argument must be non-null, because a null json throws NullPointerException at the first
	 * optString call.
	 */
	public TeamDetail(JSONObject json){
		
        SchoolName = json.optString("SchoolName");
        Intro = json.optString("Intro");
        
        ActiveSum = json.optInt("ActiveSum");
        AboutSum = json.optInt("AboutSum");
        TeamPersonSum = json.optInt("TeamPersonSum");
        NoticeSum = json.optInt("NoticeSum");
        
        BackName = json.optString("BackName");
	}
	
}
