/*
 * Wraps one indeterminate ProgressDialog, made in the constructor, so screens can set its message
 * and cancelability, then show, check and dismiss it.
 */
package com.obvivex.active.activity.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载对话框: a spinner with a message.
 */
public class LoadingDialog {

	private final ProgressDialog dialog;

	public LoadingDialog(Context context) {
		dialog = new ProgressDialog(context);
		// Indeterminate: a spinner with no progress value.
		dialog.setIndeterminate(true);
	}

	public void setDialogCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void setMessage(String message) {
		dialog.setMessage(message);
	}

	public void showDialog() {
		dialog.show();
	}

	public boolean isDialogShowing() {
		return dialog.isShowing();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
