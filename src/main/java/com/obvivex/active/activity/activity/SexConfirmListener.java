package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * The sex dialog confirmed: the sex chosen is shown.
 */
class SexConfirmListener implements DialogInterface.OnClickListener {

	private final AuthResumeActivity activity;

	SexConfirmListener(AuthResumeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sexText.setText(activity.selectedSex);
		dialog.dismiss();
	}
}
