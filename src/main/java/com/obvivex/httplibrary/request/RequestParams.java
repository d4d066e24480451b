package com.obvivex.httplibrary.request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数: named values, in the order put. A GET sends them in the query; a POST sends them as a
 * JSON object when the params are JSON ones, else as form fields.
 */
public class RequestParams {

	private final Map<String, Object> params = new LinkedHashMap<String, Object>();
	private final boolean json;

	/** Form params. */
	public RequestParams() {
		this(false);
	}

	/** @param json true to post the params as a JSON object */
	public RequestParams(boolean json) {
		this.json = json;
	}

	/** Sets name to value (a String, number, boolean, JSONArray or JSONObject); null is left out. */
	public void put(String name, Object value) {
		if (value == null) {
			params.remove(name);
		} else {
			params.put(name, value);
		}
	}

	public boolean isJson() {
		return json;
	}

	/** The params as "a=1&b=x", URL-encoded in UTF-8; empty when there are none. */
	public String toQuery() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	public JSONObject toJson() {
		JSONObject object = new JSONObject();
		try {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				object.put(e.getKey(), e.getValue());
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return object;
	}

	@Override
	public String toString() {
		return json ? toJson().toString() : toQuery();
	}

	/** The same as put. */
	public void a(String name, Object value) {
		put(name, value);
	}
}
