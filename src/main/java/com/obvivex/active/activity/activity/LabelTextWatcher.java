/*
 * Updates the label screen's counter after each edit with maxLength minus the text's length, so
 * one letter typed with a maxLength of 8 shows 7; the other two callbacks do nothing.
 */
package com.obvivex.active.activity.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the new label may still have.
 */
class LabelTextWatcher implements TextWatcher {

	private final LabelActivity activity;

	LabelTextWatcher(LabelActivity activity) {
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
		activity.countView.setText(String.valueOf(activity.maxLength - s.length()));
	}
}
