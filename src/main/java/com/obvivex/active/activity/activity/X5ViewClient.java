package com.obvivex.active.activity.activity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Opens the page's web links in the X5 web screen itself, and names the screen after the page
 * once it has loaded.
 */
class X5ViewClient extends WebViewClient {

	private final X5WebViewActivity activity;

	X5ViewClient(X5WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url != null && url.indexOf("http") == 0) {
			view.loadUrl(url);
			return true;
		}
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.setTitle(view.getTitle());
	}
}
