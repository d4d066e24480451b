/*
 * Records the checked button in selectedSex, which SexConfirmListener later copies into sexText;
 * only the male button is kept, so any other checked id counts as 女.
 */
package com.obvivex.active.activity.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * The resume's sex dialog: the button checked is the sex chosen.
 */
class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {

	private final AuthResumeActivity activity;
	private final RadioButton male;

	SexCheckedListener(AuthResumeActivity activity, RadioButton male, RadioButton female, View view) {
		this.activity = activity;
		this.male = male;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.selectedSex = checkedId == male.getId() ? "男" : "女";
	}
}
