/*
 * After every edit recolours the find-password step's next button from PhoneUtils.isValid on the
 * trimmed number; the other two callbacks do nothing.
 */
package com.obvivex.active.activity.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.utils.PhoneUtils;

/**
 * Colours the next button once the phone number is whole.
 */
class PhoneTextWatcher implements TextWatcher {

	private final FindPwdFirstStepActivity activity;

	PhoneTextWatcher(FindPwdFirstStepActivity activity) {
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
		// Trimming first means spaces around the number do not count against it; only the
		// background changes here, and the button's enabled state is not touched.
		activity.nextButton.setBackgroundResource(PhoneUtils.isValid(s.toString().trim())
				? R.drawable.blue_circle_five_solid_shap : R.drawable.grey_circle_five_solid_shap);
	}
}
