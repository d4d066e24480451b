/*
 * Turns a server response text into a BaseListModel envelope. All four static accessors return the
 * same shared instance, which keeps no state.
 */
package com.obvivex.active.activity.model;

import com.obvivex.httplibrary.ResponseParser;

import org.json.JSONObject;

/**
 * 解析器 of the circle server's answers into their envelope, BaseListModel.
 */
public class JsonParser implements ResponseParser<BaseListModel> {

	private static final JsonParser INSTANCE = new JsonParser();

	public static JsonParser getParser() {
		return INSTANCE;
	}

	public static JsonParser getInstance() {
		return INSTANCE;
	}

	public static JsonParser create() {
		return INSTANCE;
	}

	@Override
	public BaseListModel parse(String text) throws Exception {
		BaseListModel model = new BaseListModel();
		model.parse(new JSONObject(text));
		return model;
	}

	public static JsonParser a() {
		return INSTANCE;
	}
}
