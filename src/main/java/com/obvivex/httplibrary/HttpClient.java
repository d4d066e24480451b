package com.obvivex.httplibrary;

import android.os.Handler;
import android.os.Looper;

import com.obvivex.httplibrary.request.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP 请求: sends GET and POST requests with java.net.HttpURLConnection (so the JVM's proxy
 * settings, http.proxyHost and http.proxyPort, apply), each on a worker thread, and hands the
 * parsed answer to the callback on the main thread.
 */
public final class HttpClient {

	private static final int TIMEOUT = 15000;
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
	/** The last answer of each URL that was fetched with the cache option. */
	private static final Map<String, String> CACHE = new HashMap<String, String>();

	private HttpClient() {
	}

	/**
	 * Sends the request in the background.
	 *
	 * @param post    true for POST, false for GET
	 * @param headers extra request headers, or null
	 * @param options null for the defaults (no cache)
	 */
	public static <T> void execute(final boolean post, final String url, final RequestParams params,
			final Map<String, String> headers, final ResponseParser<T> parser, final RequestCallback<T> callback,
			final HttpOptions options) {
		if (callback != null) {
			start(callback);
		}
		WORKERS.execute(new Runnable() {
			@Override
			public void run() {
				T result = null;
				Throwable error = null;
				try {
					String text = request(post, url, params, headers, options);
					result = parser == null ? null : parser.parse(text);
				} catch (Throwable e) {
					error = e;
				}
				deliver(callback, result, error, error == null ? null
						: error.getMessage() == null ? error.toString() : error.getMessage());
			}
		});
	}

	/** Sends the request on this thread and returns the answer's text. */
	public static String request(boolean post, String url, RequestParams params, Map<String, String> headers,
			HttpOptions options) throws IOException {
		String target = url;
		if (!post && params != null && params.toQuery().length() > 0) {
			target = url + (url.contains("?") ? "&" : "?") + params.toQuery();
		}
		boolean cache = options != null && options.isCache() && !post;
		try {
			String text = send(post, target, params, headers, TIMEOUT);
			if (cache) {
				synchronized (CACHE) {
					CACHE.put(target, text);
				}
			}
			return text;
		} catch (IOException e) {
			if (cache) {
				synchronized (CACHE) {
					if (CACHE.containsKey(target)) {
						return CACHE.get(target);
					}
				}
			}
			throw e;
		}
	}

	private static String send(boolean post, String url, RequestParams params, Map<String, String> headers,
			int timeout) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestProperty("Accept", "application/json");
			if (headers != null) {
				for (Map.Entry<String, String> e : headers.entrySet()) {
					if (e.getValue() != null) {
						connection.setRequestProperty(e.getKey(), e.getValue());
					}
				}
			}
			if (post) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				boolean json = params != null && params.isJson();
				connection.setRequestProperty("Content-Type",
						json ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded; charset=utf-8");
				byte[] body = (params == null ? "" : params.toString()).getBytes(UTF8);
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			int status = connection.getResponseCode();
			if (status >= 400) {
				throw new IOException("HTTP " + status);
			}
			return read(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return new String(out.toByteArray(), UTF8);
	}

	/** Reports to the callback, as a request would, that it failed before it could be sent. */
	public static <T> void fail(RequestCallback<T> callback, Throwable error, String msg) {
		if (callback != null) {
			start(callback);
		}
		deliver(callback, null, error, msg);
	}

	private static <T> void start(final RequestCallback<T> callback) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			callback.onStart();
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onStart();
			}
		});
	}

	private static <T> void deliver(final RequestCallback<T> callback, final T result, final Throwable error,
			final String msg) {
		if (callback == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					if (error == null) {
						callback.onSuccess(result);
					} else {
						callback.onFailure(error, msg);
					}
				} finally {
					callback.onFinish();
				}
			}
		});
	}
}
