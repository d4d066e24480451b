package com.obvivex.active.activity.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.actionbarsherlock.app.ActionBar;

/**
 * Once the action bar is laid out, its custom view (the title) takes the bar's whole width.
 */
class WebActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final View tabs;
	private final View actionBarView;
	private final ActionBar actionBar;

	WebActivityLayoutListener(Activity activity, View tabs, View actionBarView, ActionBar actionBar) {
		this.tabs = tabs;
		this.actionBarView = actionBarView;
		this.actionBar = actionBar;
	}

	@Override
	public void onGlobalLayout() {
		tabs.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		if (tabs.getWidth() > 0 && actionBar.a() == actionBarView) {
			actionBarView.setMinimumWidth(tabs.getWidth());
		}
	}
}
