/*
 * Recolours the next button on every edit of the new password; the other two callbacks are empty.
 */
package com.obvivex.active.activity.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.obvivex.active.activity.R;

/**
 * Colours the new password's next button once the password has six characters.
 */
class PasswordTextWatcher implements TextWatcher {

	private final FindPwdSecendActivity activity;

	PasswordTextWatcher(FindPwdSecendActivity activity) {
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
		// length > 5 means six or more: five characters stay grey, six turn blue; only the
		// background changes, not the enabled state.
		activity.nextButton.setBackgroundResource(s.length() > 5 ? R.drawable.blue_circle_five_solid_shap : R.drawable.grey_circle_five_solid_shap);
	}
}
