/*
 * Screen that only sets the label layout; initWidgets wires no views.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;

/**
 * 兴趣标签
 * 
 */
public class IntrestsLabelActivity extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_personality_label;
	}

	@Override
	public void initWidgets() {

	}

}
