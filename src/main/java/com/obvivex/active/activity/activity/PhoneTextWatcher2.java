/*
 * Recolours the register step's next button from both fields each time either edit changes. Only
 * afterTextChanged acts. The check lives in a static method that takes the activity, so it can run
 * without a watcher.
 */
package com.obvivex.active.activity.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.utils.PhoneUtils;

/**
 * Turns the register step's next button on once the phone number is whole and the password has
 * six characters.
 */
class PhoneTextWatcher2 implements TextWatcher {

	private final RegisterSecondStepActivity activity;

	PhoneTextWatcher2(RegisterSecondStepActivity activity) {
		this.activity = activity;
	}

	static void update(RegisterSecondStepActivity activity) {
		// Both values are trimmed first, so a password "12345 " counts 5 characters and keeps the
		// grey background.
		boolean ready = PhoneUtils.isPhoneNumber(activity.phoneEdit.getText().toString().trim())
				&& activity.passwordEdit.getText().toString().trim().length() >= 6;
		activity.nextStepLayout.setBackgroundResource(ready ? R.drawable.blue_circle_five_solid_shap : R.drawable.grey_circle_five_solid_shap);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		update(activity);
	}
}
