package com.obvivex.active.activity.model;

import org.json.JSONObject;

/**
 * 记录 of the wallet: a withdrawal (to its account, with its state) or a bill (its title), with the
 * money and the time in seconds.
 */
public class RecordItem {

	private String title;
	private String account;
	private String state;
	private double money;
	private long time;

	public static RecordItem fromJson(JSONObject json) {
		RecordItem item = new RecordItem();
		item.title = json.optString("Title");
		item.account = json.optString("Account");
		item.state = json.optString("State");
		item.money = json.optDouble("Money", 0);
		item.time = json.optLong("CreateTime");
		return item;
	}

	public String getTitle() {
		return title;
	}

	public String getAccount() {
		return account;
	}

	public String getState() {
		return state;
	}

	public double getMoney() {
		return money;
	}

	public long getTime() {
		return time;
	}
}
