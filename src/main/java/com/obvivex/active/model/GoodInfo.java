/*
 * Plain holder of an int, a name, a float price and a monthly sale count, filled by the
 * constructor and changed only through its setters.
 */
package com.obvivex.active.model;

public class GoodInfo {
	private int imgStr;
	private String goodName;
	private float goodPrice;
	private int saleOfMonth;
	
	/**
	 * Arguments are stored as given, with no checks on range or null.
	 */
	public GoodInfo(int imgStr, String goodName, float goodPrice,
			int saleOfMonth) {
		this.imgStr = imgStr;
		this.goodName = goodName;
		this.goodPrice = goodPrice;
		this.saleOfMonth = saleOfMonth;
	}

	public int getImgStr() {
		return imgStr;
	}

	public void setImgStr(int imgStr) {
		this.imgStr = imgStr;
	}

	public String getGoodName() {
		return goodName;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public float getGoodPrice() {
		return goodPrice;
	}

	public void setGoodPrice(float goodPrice) {
		this.goodPrice = goodPrice;
	}

	public int getSaleOfMonth() {
		return saleOfMonth;
	}

	public void setSaleOfMonth(int saleOfMonth) {
		this.saleOfMonth = saleOfMonth;
	}
	
}
