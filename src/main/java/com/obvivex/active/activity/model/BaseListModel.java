package com.obvivex.active.activity.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接口返回: the envelope of the circle server's answers, {Code, Message, Data, Count}. Code "1100"
 * is success; Data is what was asked for (an object, a list or a value) and Count, for lists, the
 * number of all the items. Subclasses read Data into their own types in parseData.
 */
public class BaseListModel {

	public static final String CODE_SUCCESS = "1100";

	private String code = "";
	private String message = "";
	private Object data;
	private int count;

	/** Reads the envelope, then its Data through parseData. */
	public void parse(JSONObject json) {
		code = json.optString("Code");
		message = json.optString("Message");
		count = json.optInt("Count");
		Object raw = json.opt("Data");
		parseData(raw == JSONObject.NULL ? null : raw);
	}

	/** Keeps Data as it came: a JSONObject, a JSONArray, a String, a number or null. */
	protected void parseData(Object raw) {
		data = raw;
	}

	public boolean isSuccess() {
		return CODE_SUCCESS.equals(code);
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public Object getData() {
		return data;
	}

	/** Data as an object, or an empty one. */
	public JSONObject getDataObject() {
		return data instanceof JSONObject ? (JSONObject) data : new JSONObject();
	}

	/** Data as a list, or an empty one. */
	public JSONArray getDataArray() {
		return data instanceof JSONArray ? (JSONArray) data : new JSONArray();
	}

	public int getCount() {
		return count;
	}
}
