package com.obvivex.active.activity.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the term page's links in its own web view, and names the screen after the page.
 */
class WebClient extends WebViewClient {

	private final TermActivity activity;

	WebClient(TermActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (view.getTitle() != null && view.getTitle().length() > 0) {
			activity.setTitle(view.getTitle());
		}
	}
}
