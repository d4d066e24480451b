package com.obvivex.active.activity.activity;

import android.view.View;

/**
 * Loads the page of the refresh screen again.
 */
class RefreshFlushListener implements View.OnClickListener {

	private final RefreshActivity activity;

	RefreshFlushListener(RefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.reload();
	}
}
