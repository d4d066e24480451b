package com.obvivex.active.activity.js;

import com.obvivex.active.activity.activity.X5WebViewActivity;
import com.obvivex.active.activity.widget.x5webview.X5WebView;

/**
 * 网页接口: what the built-in browser hands its pages as "aroundMarketInterface", with the browser
 * and its view. No page or code here names a method of it, so it offers none.
 */
public class WebJsInterface {

	private final X5WebViewActivity activity;
	private final X5WebView webView;

	public WebJsInterface(X5WebViewActivity activity, X5WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}
}
