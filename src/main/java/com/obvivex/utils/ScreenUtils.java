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
}
