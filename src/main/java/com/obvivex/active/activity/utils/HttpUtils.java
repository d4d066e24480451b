package com.obvivex.active.activity.utils;

import com.obvivex.active.activity.activity.HttpRequestListener;
import com.obvivex.active.activity.activity.BaseListModel;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obvivex.active.activity.bean.UserSession;
import com.obvivex.httplibrary.HttpClient;
import com.obvivex.httplibrary.HttpOptions;
import com.obvivex.httplibrary.RequestCallback;
import com.obvivex.httplibrary.ResponseParser;
import com.obvivex.httplibrary.request.RequestParams;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求 of the circle program: GET and POST of a full URL with its params. Each request
 * carries the logged-in user's token in the "token" header; the answer is parsed on the request's
 * thread and handed to the callback on the main thread. The fixed hosts are reached as the JVM's
 * proxy settings (http.proxyHost, http.proxyPort) say.
 */
public final class HttpUtils {

	/** Reads the answer as a JSON object. */
	private static final ResponseParser<JSONObject> JSON = new ResponseParser<JSONObject>() {
		@Override
		public JSONObject parse(String text) throws Exception {
			return new JSONObject(text);
		}
	};

	/** Reads the answer as plain text. */
	private static final ResponseParser<String> TEXT = new ResponseParser<String>() {
		@Override
		public String parse(String text) throws Exception {
			return text;
		}
	};

	private HttpUtils() {
	}

	public static void get(Context context, String url, RequestParams params, RequestCallback<JSONObject> callback) {
		send(context, false, url, params, null, JSON, callback, null);
	}

	public static void post(Context context, String url, RequestParams params, RequestCallback<JSONObject> callback) {
		send(context, true, url, params, null, JSON, callback, null);
	}

	/** POSTs with the given token in place of the logged-in user's. */
	public static void postWithToken(Context context, String url, RequestParams params, String token,
			RequestCallback<JSONObject> callback) {
		send(context, true, url, params, token, JSON, callback, null);
	}

	/** The same as get. */
	public static void request(Context context, String url, RequestParams params, RequestCallback<JSONObject> callback) {
		send(context, false, url, params, null, JSON, callback, null);
	}

	/** The same as get. */
	public static <T> void request(Context context, String url, RequestParams params, ResponseParser<T> parser,
			RequestCallback<T> callback) {
		send(context, false, url, params, null, parser, callback, null);
	}

	/** The same as get, with options. */
	public static <T> void request(Context context, String url, RequestParams params, ResponseParser<T> parser,
			RequestCallback<T> callback, HttpOptions options) {
		send(context, false, url, params, null, parser, callback, options);
	}

	public static <T> void get(Context context, String url, RequestParams params, ResponseParser<T> parser,
			RequestCallback<T> callback) {
		send(context, false, url, params, null, parser, callback, null);
	}

	public static <T> void get(Context context, String url, RequestParams params, ResponseParser<T> parser,
			RequestCallback<T> callback, HttpOptions options) {
		send(context, false, url, params, null, parser, callback, options);
	}

	public static <T> void getWithOptions(Context context, String url, RequestParams params, ResponseParser<T> parser,
			RequestCallback<T> callback, HttpOptions options) {
		send(context, false, url, params, null, parser, callback, options);
	}

	public static <T> void getParsed(Context context, String url, RequestParams params, ResponseParser<T> parser,
			RequestCallback<T> callback) {
		send(context, false, url, params, null, parser, callback, null);
	}

	/** The same as get. */
	public static <T> void requestWithParser(Context context, String url, RequestParams params, ResponseParser<T> parser,
			RequestCallback<T> callback) {
		send(context, false, url, params, null, parser, callback, null);
	}

	public static <T> void post(Context context, String url, RequestParams params, ResponseParser<T> parser,
			RequestCallback<T> callback) {
		send(context, true, url, params, null, parser, callback, null);
	}

	/** The same as post. */
	public static <T> void postParsed(Context context, String url, RequestParams params, ResponseParser<T> parser,
			RequestCallback<T> callback) {
		send(context, true, url, params, null, parser, callback, null);
	}

	/** GETs url and hands the answer's text as it is. */
	public static void getPlain(Context context, String url, RequestParams params, RequestCallback<String> callback) {
		send(context, false, url, params, null, TEXT, callback, null);
	}

	/** GETs url on the calling thread (not the main one) and returns the answer's text. */
	public static String getText(String url, RequestParams params) throws IOException {
		return HttpClient.request(false, url, params, headers(null), null);
	}

	private static <T> void send(Context context, boolean post, String url, RequestParams params, String token,
			ResponseParser<T> parser, RequestCallback<T> callback, HttpOptions options) {
		if (!isConnected(context)) {
			HttpClient.fail(callback, new IOException("network unavailable"), "网络不可用，请检查网络连接");
			return;
		}
		HttpClient.execute(post, url, params, headers(token), parser, callback, options);
	}

	private static Map<String, String> headers(String token) {
		Map<String, String> headers = new HashMap<String, String>();
		String t = token == null ? UserSession.getToken() : token;
		if (!StringUtils.isEmpty(t)) {
			headers.put("token", t);
		}
		return headers;
	}

	private static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** GETs with the given token in place of the logged-in user's. */
	public static void getWithToken(Context context, String url, RequestParams params, String token,
			RequestCallback<JSONObject> callback) {
		send(context, false, url, params, token, JSON, callback, null);
	}

	/** POSTs url, for the post detail screen: the listener gets the answer with Data read as the endpoint's model. */
	public static void a(Context context, String url, RequestParams params, ResponseParser<?> parser,
			HttpRequestListener listener) {
		send(context, true, url, params, null, modelOf(url), listener, null);
	}

	/** GETs url, for the post detail screen: the listener gets the answer with Data read as the endpoint's model. */
	public static void b(Context context, String url, RequestParams params, ResponseParser<?> parser,
			HttpRequestListener listener) {
		send(context, false, url, params, null, modelOf(url), listener, null);
	}

	/** The same as b, with the plain envelope's parser. */
	public static void c(Context context, String url, RequestParams params, HttpRequestListener listener) {
		send(context, false, url, params, null, modelOf(url), listener, null);
	}

	private static ResponseParser<BaseListModel> modelOf(final String url) {
		return new ResponseParser<BaseListModel>() {
			@Override
			public BaseListModel parse(String text) throws Exception {
				BaseListModel model = new BaseListModel(url);
				model.parse(new JSONObject(text));
				return model;
			}
		};
	}
}
