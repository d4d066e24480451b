package com.obvivex.active.activity.utils;

import android.widget.TextView;

/**
 * 视图工具.
 */
public final class ViewUtils {

	private ViewUtils() {
	}

	/** Shows text in view, unless text is null. */
	public static void setText(TextView view, String text) {
		if (text != null) {
			view.setText(text);
		}
	}
}
