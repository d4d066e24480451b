package com.obvivex.active.activity.model;

import org.json.JSONObject;

/**
 * 商品 of the market: its name, price and the rebate a buyer gets back, in yuan.
 */
public class GoodsItem {

	private String name;
	private String imageUrl;
	private double price;
	private double rebate;

	public static GoodsItem fromJson(JSONObject json) {
		GoodsItem goods = new GoodsItem();
		goods.name = json.optString("Name");
		goods.imageUrl = json.optString("ImgUrl");
		goods.price = json.optDouble("Price", 0);
		goods.rebate = json.optDouble("Rebate", 0);
		return goods;
	}

	public String getName() {
		return name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public double getPrice() {
		return price;
	}

	public double getRebate() {
		return rebate;
	}
}
