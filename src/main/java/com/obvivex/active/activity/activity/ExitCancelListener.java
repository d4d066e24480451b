package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * Leaving the resume cancelled: the screen stays.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {

	ExitCancelListener(AuthResumeActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
