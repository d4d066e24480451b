/*
 * Maps an article or product's id, title, price and stock counts from JSON.
 */
package com.obvivex.active.model;

import org.json.JSONObject;

public class ArticleDetail {
	/**
	 * 文章或者商品Id
	 */
	public int ArticleId;
	/**
	 * 标题
	 */
	public String Title;
	/**
	 * 商品价格
	 */
	public float Price;
	/**
	 * 商品数量
	 */
	public int TotalNum;
	/**
	 * 已卖出的数量
	 */
	public int SellNum;

	public ArticleDetail(JSONObject object) {
		super();

		// Price is read as a double with 0 as fallback and narrowed to float, so a missing or
		// non-numeric "Price" gives 0.0f; each count defaults to 0.
		if (object != null) {
			/**
			 * 文章或者商品Id
			 */
			ArticleId = object.optInt("ArticleId");
			/**
			 * 标题
			 */
			Title = object.optString("Title");
			/**
			 * 商品价格
			 */
			Price = (float) object.optDouble("Price", 0);
			/**
			 * 商品数量
			 */
			TotalNum = object.optInt("TotalNum");
			/**
			 * 已卖出的数量
			 */
			SellNum = object.optInt("SellNum");

		}

	}

}
