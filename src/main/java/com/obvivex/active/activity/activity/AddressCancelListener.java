package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * The resume's address dialog cancelled: nothing changes.
 */
class AddressCancelListener implements DialogInterface.OnClickListener {

	AddressCancelListener(AuthResumeActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
