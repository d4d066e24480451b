package com.obvivex.active.activity.bean;

import org.json.JSONObject;

/**
 * 人脉概况 of the logged-in user, as api/User/GetMyRelation answers it: the head picture, who
 * brought the user in (UpperName), how many contacts there are, the rank (ContactRanks) with its
 * name and what the next one takes, the commissions to come and received, and the strategy page.
 */
public class ContactProfile {

	private String avatarUrl;
	private String upperName;
	private int contactCount;
	private int level;
	private String rangeTextOne;
	private String rangeTextTwo;
	private String pendingCommissionText;
	private String receivedCommissionText;
	private String strategyUrl;

	public static ContactProfile fromJson(JSONObject json) {
		ContactProfile profile = new ContactProfile();
		profile.avatarUrl = json.optString("ImgUrl");
		profile.upperName = json.optString("UpperName");
		profile.contactCount = json.optInt("ContactCount");
		profile.level = json.optInt("Level");
		profile.rangeTextOne = json.optString("RangeText");
		profile.rangeTextTwo = json.optString("RangeTips");
		profile.pendingCommissionText = json.optString("PendingCommission");
		profile.receivedCommissionText = json.optString("ReceivedCommission");
		profile.strategyUrl = json.optString("StrategyUrl");
		return profile;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getUpperName() {
		return upperName;
	}

	public int getContactCount() {
		return contactCount;
	}

	public int getLevel() {
		return level;
	}

	public String getRangeTextOne() {
		return rangeTextOne;
	}

	public String getRangeTextTwo() {
		return rangeTextTwo;
	}

	public String getPendingCommissionText() {
		return pendingCommissionText;
	}

	public String getReceivedCommissionText() {
		return receivedCommissionText;
	}

	public String getStrategyUrl() {
		return strategyUrl;
	}
}
