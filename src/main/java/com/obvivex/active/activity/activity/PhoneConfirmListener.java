/*
 * Copies the dialog field's text, trimmed of outer spaces, into the resume's phone view and closes
 * the dialog; an empty entry is shown as it is.
 */
package com.obvivex.active.activity.activity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The resume's phone dialog confirmed: its text becomes the phone shown.
 */
class PhoneConfirmListener implements DialogInterface.OnClickListener {

	private final AuthResumeActivity activity;
	private final EditText editText;

	PhoneConfirmListener(AuthResumeActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// " 138 " is shown as "138".
		activity.phoneText.setText(editText.getText().toString().trim());
		dialog.dismiss();
	}
}
