package com.obvivex.active.activity.activity;

import android.view.View;

import com.actionbarsherlock.app.ActionBar;

/**
 * The X5 browser's action bar title, laid out as WebActivity's.
 */
class X5LayoutListener extends WebActivityLayoutListener {

	X5LayoutListener(X5WebViewActivity activity, View tabs, View actionBarView, ActionBar actionBar) {
		super(activity, tabs, actionBarView, actionBar);
	}
}
