/*
 * Reads whether an award was won, and its id, from a JSON object.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

/**
 * 摇一摇模型
 * 
 *
 */
public class WelfareErnie {
	
	/**
	 * IsAward
	 */
	public boolean IsAward;
	/**
	 * AwardId
	 */
	public int AwardId;
	
	/**
	 * json must be non-null, because a null argument throws NullPointerException on the first
	 * read.
	 */
	public WelfareErnie(JSONObject json){
		IsAward = json.optBoolean("IsAward");
		AwardId = json.optInt("AwardId");
	}
}
