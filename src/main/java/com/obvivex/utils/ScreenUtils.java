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

	/** Hides the soft keyboard of the activity's focused view. */
	public static void hideKeyboard(android.app.Activity activity) {
		android.view.View focus = activity.getCurrentFocus();
		android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (focus != null && manager != null) {
			manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** Shows the soft keyboard for the edit. */
	public static void showKeyboard(Context context, android.widget.EditText edit) {
		android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager != null) {
			manager.showSoftInput(edit, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/** The same as hideKeyboard. */
	public static void a(android.app.Activity activity) {
		hideKeyboard(activity);
	}

	/** The same as showKeyboard. */
	public static void a(Context context, android.widget.EditText edit) {
		showKeyboard(context, edit);
	}

	/** The same as getScreenWidth. */
	public static int b(Context context) {
		return getScreenWidth(context);
	}

	/** The same as hideKeyboard. */
	public static void hideSoftInput(android.app.Activity activity) {
		hideKeyboard(activity);
	}
}
