package com.obvivex.active.activity.activity;

import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;

/**
 * 基础界面 of the screens made of tabs: their top bar is the action bar.
 */
public abstract class BaseTabActivity extends BaseActivity {

	public ActionBar getTopBar() {
		return getSupportActionBar();
	}

	/**
	 * Takes view as the action bar's custom view; a screen that is a View.OnClickListener gets the
	 * taps on its clickable views.
	 */
	public void setCustomView(View view) {
		initActionBarViews(view);
		if (this instanceof View.OnClickListener) {
			listenTo(view, (View.OnClickListener) this);
		}
	}

	private static void listenTo(View view, View.OnClickListener listener) {
		if (view.isClickable() && view.getId() != View.NO_ID) {
			view.setOnClickListener(listener);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				listenTo(((ViewGroup) view).getChildAt(i), listener);
			}
		}
	}
}
