/*
 * Rebuilds the new-password field's input type on each check change.
 */
package com.obvivex.active.activity.activity;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * Shows the new password while the box is checked, hides it otherwise.
 */
class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

	private final FindPwdSecendActivity activity;

	PasswordVisibilityListener(FindPwdSecendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both variants keep TYPE_CLASS_TEXT, which a text variation needs in order to apply.
		activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| (isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
		// Keeps the cursor after the last character so typing continues at the end.
		activity.passwordEdit.setSelection(activity.passwordEdit.length());
	}
}
