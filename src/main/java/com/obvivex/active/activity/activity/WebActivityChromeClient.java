/*
 * Makes WebActivity follow the loaded page: each title the web view reports is set as the activity
 * title as it is.
 */
package com.obvivex.active.activity.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The page's title becomes the web screen's title.
 */
class WebActivityChromeClient extends WebChromeClient {

	private final WebActivity activity;

	WebActivityChromeClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.setTitle(title);
	}
}
