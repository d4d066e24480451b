package com.obvivex.active.activity.activity;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The page's title becomes the X5 web screen's title.
 */
class X5ChromeClient extends WebChromeClient {

	private final X5WebViewActivity activity;

	X5ChromeClient(X5WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.setTitle(title);
	}
}
