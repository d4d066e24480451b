/*
 * Dismisses the signature dialog without reading its field, so the signature shown and saved stay
 * as they were.
 */
package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * The signature dialog cancelled: nothing changes.
 */
class SignCancelListener implements DialogInterface.OnClickListener {

	SignCancelListener(MyInfoActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
