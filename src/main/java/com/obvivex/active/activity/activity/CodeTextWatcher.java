package com.obvivex.active.activity.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Sends the code once its six digits are typed: to check it when finding back the password,
 * else to register.
 */
class CodeTextWatcher implements TextWatcher {

	static final int CODE_LENGTH = 6;

	private final VerificationCodeActivity activity;

	CodeTextWatcher(VerificationCodeActivity activity) {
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
		if (s.length() != CODE_LENGTH) {
			return;
		}
		if (activity.getIntent().getIntExtra("findpwd", 0) == 1) {
			activity.validateCode();
		} else {
			activity.register();
		}
	}
}
