package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * The resume's height dialog cancelled: nothing changes.
 */
class HeightCancelListener implements DialogInterface.OnClickListener {

	HeightCancelListener(AuthResumeActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
