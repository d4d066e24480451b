/*
 * Loads the fixed start address into the screen's web view. As a normal load it joins the view's
 * history, so going back returns to the page left.
 */
package com.obvivex.active.activity.activity;

import android.view.View;

/**
 * Shows the refresh screen's start page again.
 */
class RefreshHomeListener implements View.OnClickListener {

	static final String HOME = "http://app.html5.qq.com/navi/index";

	private final RefreshActivity activity;

	RefreshHomeListener(RefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.loadUrl(HOME);
	}
}
