package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * No pictures on the card, and the user gives up: the picker closes.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

	private final PhotoExplorerActivity activity;

	CancelClickListener(PhotoExplorerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
