package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * The resume's phone dialog cancelled: nothing changes.
 */
class PhoneCancelListener implements DialogInterface.OnClickListener {

	PhoneCancelListener(AuthResumeActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
