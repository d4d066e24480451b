/*
 * Compares the trimmed text with the signature shown; only a difference updates the label and
 * calls updateUserInfo with field 5, as SexConfirmListener uses 2 for sex.
 */
package com.obvivex.active.activity.activity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The signature dialog confirmed: the signature is shown and saved.
 */
class SignConfirmListener implements DialogInterface.OnClickListener {

	private final MyInfoActivity activity;
	private final EditText editText;

	SignConfirmListener(MyInfoActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String sign = editText.getText().toString().trim();
		// An emptied field still counts as a change and is saved as an empty signature.
		if (!sign.equals(activity.signTv.getText().toString())) {
			activity.signTv.setText(sign);
			activity.updateUserInfo(5, sign);
		}
		dialog.dismiss();
	}
}
