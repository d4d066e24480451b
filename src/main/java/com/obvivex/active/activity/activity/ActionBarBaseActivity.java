package com.obvivex.active.activity.activity;

import android.os.Bundle;

/**
 * 基础界面 with the action bar showing the title and a back arrow.
 */
public abstract class ActionBarBaseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
}
