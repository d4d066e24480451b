package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * Leaving the resume unsaved confirmed: the screen closes.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

	private final AuthResumeActivity activity;

	ExitConfirmListener(AuthResumeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
