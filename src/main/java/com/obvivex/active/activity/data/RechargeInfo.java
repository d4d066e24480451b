package com.obvivex.active.activity.data;

import org.json.JSONObject;

/**
 * 充值: a recharge order (its OrderId and money) or one of the recharges on offer (its Id, title,
 * 趣玩币 and money).
 */
public class RechargeInfo {

	private String orderId;
	private String title;
	private int coin;
	private double money;

	public static RechargeInfo fromJson(JSONObject json) {
		RechargeInfo info = new RechargeInfo();
		info.orderId = json.has("OrderId") ? json.optString("OrderId") : json.optString("Id");
		info.title = json.optString("Title");
		info.coin = json.optInt("Coin");
		info.money = json.optDouble("Money", 0);
		return info;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getTitle() {
		return title;
	}

	public int getCoin() {
		return coin;
	}

	public double getMoney() {
		return money;
	}
}
