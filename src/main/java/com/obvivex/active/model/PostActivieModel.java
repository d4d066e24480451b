/*
 * Serializable filter for a paged activity search; callers fill the public fields and toJson
 * writes each under a key matching its name, so every int filter is sent, even one left at zero.
 */
package com.obvivex.active.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PostActivieModel implements Serializable {

	private static final long serialVersionUID = -7178621011671712242L;
	public int Week; // 日期类型
	public int IsMonery; // 是否收费
	public int HasEnd; // 是否已结束
	public int IsLimit; // 人数限制
	public int SearchType;
	public String SearchStr;
	public int OrderBy;
	public int Row;
	public int PageId;
	public int ActiveType; // 活动类型
	public String SchoolName; // 学校名称
	public String MarkStr;

	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("Week", Week);
		jsonObject.put("IsMonery", IsMonery);
		jsonObject.put("HasEnd", HasEnd);
		jsonObject.put("IsLimit", IsLimit);
		jsonObject.put("SearchType", SearchType);
		// A null SearchStr, SchoolName or MarkStr is left out rather than written, because put
		// drops keys mapped to null.
		jsonObject.put("SearchStr", SearchStr);
		jsonObject.put("OrderBy", OrderBy);
		jsonObject.put("Row", Row);
		jsonObject.put("PageId", PageId);
		jsonObject.put("ActiveType", ActiveType);
		jsonObject.put("SchoolName", SchoolName);
		jsonObject.put("MarkStr", MarkStr);
		return jsonObject;
	}
}
