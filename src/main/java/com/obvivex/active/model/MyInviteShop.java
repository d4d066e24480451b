/*
 * Maps one purchase record of an invited user from JSON; each key matches its field name.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

/**
 * 我邀请的用户的购买记录
 */

public class MyInviteShop {

	public String GoodsName; // 商品名称
	public String GoodsUrl; // 商品图片
	public String PhoneNumber; // 支付号码
	public int GoodsNum; // 商品数量
	public long BuyTime; // 购买时间
	public float GoodsPrice; // 商品单价
	public boolean IsWebBuy; // 是否是官网订单转来的
	public String BuyUserName; // 购买会员的用户名称

	public MyInviteShop(JSONObject jsonObject) {
		GoodsName = jsonObject.optString("GoodsName");
		GoodsUrl = jsonObject.optString("GoodsUrl");
		PhoneNumber = jsonObject.optString("PhoneNumber");
		GoodsNum = jsonObject.optInt("GoodsNum");
		BuyTime = jsonObject.optLong("BuyTime");
		// The price goes through the value's text, so either 9.9 or "9.9" parses to 9.9f; a
		// non-numeric text throws NumberFormatException.
		GoodsPrice = Float.valueOf(jsonObject.opt("GoodsPrice").toString());
		IsWebBuy = jsonObject.optBoolean("IsWebBuy");
		BuyUserName = jsonObject.optString("BuyUserName");
	}

}
