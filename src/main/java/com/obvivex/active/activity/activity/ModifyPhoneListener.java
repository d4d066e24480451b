package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * The phone is to be changed: back to its field, with the number selected.
 */
class ModifyPhoneListener implements DialogInterface.OnClickListener {

	private final FindPwdFirstStepActivity activity;

	ModifyPhoneListener(FindPwdFirstStepActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.phoneEdit.requestFocus();
		activity.phoneEdit.selectAll();
	}
}
