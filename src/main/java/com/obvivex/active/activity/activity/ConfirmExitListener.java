/*
 * Finishes the label activity when the dialog's button is pressed, whichever button the which
 * argument names.
 */
package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

/**
 * 确定退出编辑: the label screen closes without saving.
 */
class ConfirmExitListener implements DialogInterface.OnClickListener {

	private final LabelActivity activity;

	ConfirmExitListener(LabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
