package com.obvivex.active.activity.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Adds a checked interest to the chosen ones, removes an unchecked one.
 */
class InterestCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final ChoiceTipActivity activity;
	private final CheckBox box;

	InterestCheckListener(ChoiceTipActivity activity, CheckBox box) {
		this.activity = activity;
		this.box = box;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		TipChecks.toggle(activity, activity.selectedInterests, box.getTag(), isChecked);
	}
}
