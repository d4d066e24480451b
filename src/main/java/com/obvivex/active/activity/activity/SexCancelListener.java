/*
 * Both constructors accept their screen and ignore it; a tap only dismisses the dialog, leaving
 * any sex already picked untouched.
 */
package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * The sex dialog cancelled: nothing changes.
 */
class SexCancelListener implements DialogInterface.OnClickListener {

	SexCancelListener(AuthResumeActivity activity) {
	}

	SexCancelListener(MyInfoActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
