package com.obvivex.active.activity.js;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.obvivex.active.activity.activity.X5WebViewActivity;
import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.widget.x5webview.X5WebView;

/**
 * 网页接口 of the built-in browser's pages (as "aroundMarketInterface"): the page reads the
 * user's token, tells the user a text, goes back or closes the browser. The page calls come on a
 * background thread; what touches the screen runs on the main thread.
 */
public class WebJsInterface {

	private final X5WebViewActivity activity;
	private final X5WebView webView;

	public WebJsInterface(X5WebViewActivity activity, X5WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	/** The logged-in user's access token ("" when nobody is logged in). */
	@JavascriptInterface
	public String getAccessToken() {
		AppContext app = AppContext.getInstance();
		return app == null || app.getUser() == null ? "" : app.getUser().getAccessToken();
	}

	/** Shows text in a toast. */
	@JavascriptInterface
	public void showToast(final String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** Back to the page before, or out of the browser from the first page. */
	@JavascriptInterface
	public void goBack() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					activity.finish();
				}
			}
		});
	}

	/** Closes the browser. */
	@JavascriptInterface
	public void close() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		});
	}
}
