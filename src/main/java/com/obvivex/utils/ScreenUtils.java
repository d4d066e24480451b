package com.obvivex.utils;

import android.content.Context;

/**
 * 屏幕信息, in px.
 */
public final class ScreenUtils {

	private ScreenUtils() {
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** Hides the soft keyboard from the screen's focused view. */
	public static void hideSoftInput(android.app.Activity activity) {
		android.view.View focus = activity.getCurrentFocus();
		android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (focus != null && manager != null) {
			manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
