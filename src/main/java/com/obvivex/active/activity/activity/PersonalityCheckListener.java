package com.obvivex.active.activity.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Adds a checked character to the chosen ones, removes an unchecked one.
 */
class PersonalityCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final ChoiceTipActivity activity;
	private final CheckBox box;

	PersonalityCheckListener(ChoiceTipActivity activity, CheckBox box) {
		this.activity = activity;
		this.box = box;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		TipChecks.toggle(activity, activity.selectedPersonalities, box.getTag(), isChecked);
	}
}
