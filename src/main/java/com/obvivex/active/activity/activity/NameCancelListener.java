package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * The resume's name dialog cancelled: nothing changes.
 */
class NameCancelListener implements DialogInterface.OnClickListener {

	NameCancelListener(AuthResumeActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
