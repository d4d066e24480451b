/*
 * Maps one order entry from JSON and gives a readable toString; MyOrderModel builds a list of
 * these from a Data array.
 */
package com.obvivex.active.model;

import java.io.Serializable;

import org.json.JSONObject;

@SuppressWarnings("serial")
public class MyOrder implements Serializable{
	public int OrderId; //订单Id
	public String OrderNo; //订单号
	public String ArticleName; //名称
	public int OrderType;
	public int ArticleType;
	public float PayMoney; //实付金额
	public float Price; //单价
	public int Num; //数量

	public MyOrder(JSONObject jsonObject) {
		if (jsonObject != null) {
			OrderId = jsonObject.optInt("OrderId");
			OrderNo = jsonObject.optString("OrderNo");
			ArticleName = jsonObject.optString("ArticleName");
			OrderType = jsonObject.optInt("OrderType");
			ArticleType = jsonObject.optInt("ArticleType");
			// PayMoney comes from the "PayMonery" key; both amounts are parsed from the value's
			// text, so 12 or "12.50" both give a float.
			PayMoney = Float.valueOf(jsonObject.opt("PayMonery").toString());
			Price = Float.valueOf(jsonObject.opt("Price").toString());
			Num = jsonObject.optInt("Num");
		}
	}

	/**
	 * Price is not included in this text.
	 */
	@Override
	public String toString() {
		return "MyOrder{" +
				"OrderId=" + OrderId +
				", OrderNo='" + OrderNo + '\'' +
				", ArticleName='" + ArticleName + '\'' +
				", OrderType=" + OrderType +
				", ArticleType=" + ArticleType +
				", PayMoney=" + PayMoney +
				", Num=" + Num +
				'}';
	}
}
