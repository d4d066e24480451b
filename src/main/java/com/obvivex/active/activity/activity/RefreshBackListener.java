package com.obvivex.active.activity.activity;

import android.view.View;

/**
 * Goes back a page in the refresh screen, or leaves it at its first page.
 */
class RefreshBackListener implements View.OnClickListener {

	private final RefreshActivity activity;

	RefreshBackListener(RefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
