/*
 * Maps a product price, quantity and name from JSON.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class ArticlePrice {

	/**
	 * 商品价格
	 */
	public float Price;
	/**
	 * 商品数量
	 */
	public int Num;
	/**
	 * 商品名称
	 */
	public String ArticleName;

	public ArticlePrice(JSONObject object) {
		super();

		// Price is parsed from the string form of the raw value, so 12.5 and "12.5" both become
		// 12.5f.
		if (object != null) {
			// 商品价格
			Price = Float.valueOf(object.opt("Price").toString());
			// 商品数量
			Num = object.optInt("Num");
			// 商品名称
			ArticleName = object.optString("ArticleName");
		}
	}
}
