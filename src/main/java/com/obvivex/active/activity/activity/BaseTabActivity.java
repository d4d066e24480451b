package com.obvivex.active.activity.activity;

import com.actionbarsherlock.app.ActionBar;

/**
 * 基础界面 of the screens made of tabs: their top bar is the action bar.
 */
public abstract class BaseTabActivity extends BaseActivity {

	public ActionBar getTopBar() {
		return getSupportActionBar();
	}
}
