/*
 * Copies the dialog field's text, trimmed of outer spaces, into the resume's name view and closes
 * the dialog; an empty field sets an empty name.
 */
package com.obvivex.active.activity.activity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The resume's name dialog confirmed: its text becomes the name shown.
 */
class NameConfirmListener implements DialogInterface.OnClickListener {

	private final AuthResumeActivity activity;
	private final EditText editText;

	NameConfirmListener(AuthResumeActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Trimming turns " ab " into "ab".
		activity.nameText.setText(editText.getText().toString().trim());
		dialog.dismiss();
	}
}
