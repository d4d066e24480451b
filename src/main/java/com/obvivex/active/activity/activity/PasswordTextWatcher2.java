/*
 * After every edit rates the register password, then lets PhoneTextWatcher2.update refresh the
 * next button from the screen's fields.
 */
package com.obvivex.active.activity.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how strong the register step's password is, and turns the next button on as
 * PhoneTextWatcher2 does.
 */
class PasswordTextWatcher2 implements TextWatcher {

	private final RegisterSecondStepActivity activity;

	PasswordTextWatcher2(RegisterSecondStepActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String password = s.toString();
		// Counts the kinds present: digits, Latin letters and anything else; "abc123" has two
		// kinds.
		int kinds = (password.matches(".*\\d.*") ? 1 : 0) + (password.matches(".*[a-zA-Z].*") ? 1 : 0)
				+ (password.matches(".*[^a-zA-Z0-9].*") ? 1 : 0);
		// Length is checked first, so a short password reads too short whatever its kinds;
		// "abc123" gives medium.
		activity.percentText.setText(password.length() < 6 ? "密码强度：太短" : kinds >= 3 ? "密码强度：强" : kinds == 2 ? "密码强度：中" : "密码强度：弱");
		PhoneTextWatcher2.update(activity);
	}
}
