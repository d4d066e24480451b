/*
 * Dismisses the dialog it is attached to and leaves the label screen open.
 */
package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * 取消: the label screen stays open.
 */
class CancelExitListener implements DialogInterface.OnClickListener {

	CancelExitListener(LabelActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
