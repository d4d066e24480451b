/*
 * Splits one JSON object into base and detail member parts, read from the MemberBaseInfo and
 * MemberDetailInfo keys; a null object leaves both null.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class MenberInfo {
	public MemberBaseInfo mMemberBaseInfo;
	public MemberDetailInfo mMemberDetailInfo;
	
	public MenberInfo(JSONObject jsonObject) {
		if (jsonObject != null) {
			mMemberBaseInfo = new MemberBaseInfo(jsonObject.optJSONObject("MemberBaseInfo"));
			mMemberDetailInfo = new MemberDetailInfo(jsonObject.optJSONObject("MemberDetailInfo"));
		}
	}
	

}
