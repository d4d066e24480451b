package com.obvivex.active.activity.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A sex checked in the dialog: it is kept until the dialog is confirmed.
 */
class SexCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	private final MyInfoActivity activity;
	private final RadioButton male;

	SexCheckedChangeListener(MyInfoActivity activity, RadioButton male, RadioButton female, View view) {
		this.activity = activity;
		this.male = male;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.sex = checkedId == male.getId() ? "男" : "女";
	}
}
