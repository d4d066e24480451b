package com.obvivex.httplibrary.http;

/**
 * 请求参数 under its older name, with addParam for put.
 */
public class RequestParams extends com.obvivex.httplibrary.request.RequestParams {

	public RequestParams() {
		super();
	}

	public RequestParams(boolean json) {
		super(json);
	}

	public void addParam(String name, Object value) {
		put(name, value);
	}
}
