/*
 * Getter-and-setter holder for a response envelope: success flag, code, message, an extra string
 * and a nested DataEntity carrying an article's id, title, price and counts. It contains no JSON
 * parsing, so it is filled only through its setters or by code outside this class.
 */
package com.obvivex.active.model;

public class SimMarketModel {
	
	private boolean IsSuccess;
	private int Code;
	private String Msg;
	private DataEntity Data;
	private String Str;
	public void setIsSuccess(boolean IsSuccess) {
		this.IsSuccess = IsSuccess;
	}
	public void setCode(int Code) {
		this.Code = Code;
	}
	public void setMsg(String Msg) {
		this.Msg = Msg;
	}
	public void setData(DataEntity Data) {
		this.Data = Data;
	}
	public void setStr(String Str) {
		this.Str = Str;
	}
	/**
	 * The getter keeps the field's Is prefix, which gives the name isIsSuccess.
	 */
	public boolean isIsSuccess() {
		return IsSuccess;
	}
	public int getCode() {
		return Code;
	}
	public String getMsg() {
		return Msg;
	}
	public DataEntity getData() {
		return Data;
	}
	public String getStr() {
		return Str;
	}

	
	/**
	 * Static nested, so it can be created without an outer SimMarketModel instance; TotalNum and
	 * SellNum are stored exactly as set.
	 */
	public static  class DataEntity {
		private int ArticleId;
		private String Title;
		private double Price;
		private int TotalNum;
		private int SellNum;
		public void setArticleId(int ArticleId) {
			this.ArticleId = ArticleId;
		}
		public void setTitle(String Title) {
			this.Title = Title;
		}
		public void setPrice(double Price) {
			this.Price = Price;
		}
		public void setTotalNum(int TotalNum) {
			this.TotalNum = TotalNum;
		}
		public void setSellNum(int SellNum) {
			this.SellNum = SellNum;
		}
		public int getArticleId() {
			return ArticleId;
		}
		public String getTitle() {
			return Title;
		}
		public double getPrice() {
			return Price;
		}
		public int getTotalNum() {
			return TotalNum;
		}
		public int getSellNum() {
			return SellNum;
		}

	}
}
