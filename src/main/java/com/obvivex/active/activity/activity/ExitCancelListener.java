package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * Leaving cancelled (the unsaved resume, or logging out of the settings): the screen stays.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {

	ExitCancelListener(AuthResumeActivity activity) {
	}

	ExitCancelListener(SettingActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
