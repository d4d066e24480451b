/*
 * Restores full window opacity once the folder popup is dismissed.
 */
package com.obvivex.active.activity.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Brightens the picker again when the folder list closes.
 */
class DirPopupDismissListener implements PopupWindow.OnDismissListener {

	private final PhotoExplorerActivity activity;

	DirPopupDismissListener(PhotoExplorerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		// Changing the attributes object alone has no effect until it is set back on the window.
		activity.getWindow().setAttributes(lp);
	}
}
