/*
 * Forwards the web view's page-start and page-finish events and its URL-loading decision to
 * WebActivity, which holds the page logic.
 */
package com.obvivex.active.activity.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands the page's start, finish and links to the web screen.
 */
class WebActivityViewClient extends WebViewClient {

	private final WebActivity activity;

	WebActivityViewClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The activity's answer is returned unchanged: true means the web view does not load the
		// URL itself.
		return activity.shouldLoadUrl(view, url);
	}
}
