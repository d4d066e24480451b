package com.obvivex.httplibrary;

/**
 * 请求选项: whether a GET whose request fails may be answered with the last answer that the same
 * URL got (the cache).
 */
public class HttpOptions {

	private final boolean cache;

	private HttpOptions(boolean cache) {
		this.cache = cache;
	}

	/** @param cache true to fall back on the last answer of the URL when the request fails */
	public static HttpOptions create(boolean cache) {
		return new HttpOptions(cache);
	}

	public boolean isCache() {
		return cache;
	}
}
