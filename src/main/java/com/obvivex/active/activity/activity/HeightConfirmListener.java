/*
 * Copies the dialog's edit text, trimmed of surrounding spaces, into the resume's height field and
 * closes the dialog; an empty entry clears the height shown.
 */
package com.obvivex.active.activity.activity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The resume's height dialog confirmed: its text becomes the height shown.
 */
class HeightConfirmListener implements DialogInterface.OnClickListener {

	private final AuthResumeActivity activity;
	private final EditText editText;

	HeightConfirmListener(AuthResumeActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.heightText.setText(editText.getText().toString().trim());
		dialog.dismiss();
	}
}
