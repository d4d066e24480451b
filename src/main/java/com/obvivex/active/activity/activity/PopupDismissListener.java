package com.obvivex.active.activity.activity;

import android.widget.PopupWindow;

/**
 * Brightens the home screen again when the feedback popup closes.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

	private final HomeActivity activity;

	PopupDismissListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1f);
	}
}
