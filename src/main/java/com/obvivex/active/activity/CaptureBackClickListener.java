package com.obvivex.active.activity;

import android.view.View;

/**
 * 点击退出
 */
class CaptureBackClickListener implements
		android.view.View.OnClickListener {
	final CaptureActivity activity;

	CaptureBackClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closes the capture screen this listener was created for.
	 */
	public void onClick(View v) {
		this.activity.finish();
	}
}
