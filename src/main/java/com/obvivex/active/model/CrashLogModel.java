/*
 * Holds a crash report's text, which the application fills with an uncaught exception's stack
 * trace; toJson puts it under the key Content.
 */
package com.obvivex.active.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错误日志
 */
public class CrashLogModel {

	public String Content; // 错误内容

	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("Content", Content);
		return jsonObject;
	}
}
