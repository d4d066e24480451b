/*
 * When the dialog is confirmed, copies the trimmed text of its EditText into AuthResumeActivity's
 * address view, then closes the dialog.
 */
package com.obvivex.active.activity.activity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The resume's address dialog confirmed: its text becomes the address shown.
 */
class AddressConfirmListener implements DialogInterface.OnClickListener {

	private final AuthResumeActivity activity;
	private final EditText editText;

	AddressConfirmListener(AuthResumeActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Because the text is trimmed, an entry of only spaces shows as an empty address.
		activity.addressText.setText(editText.getText().toString().trim());
		dialog.dismiss();
	}
}
