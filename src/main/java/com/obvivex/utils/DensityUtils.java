/*
 * Converts dp to px by the screen density; the other three methods only call dip2px.
 */
package com.obvivex.utils;

import android.content.Context;

/**
 * 单位换算 between dp and px.
 */
public final class DensityUtils {

	private DensityUtils() {
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds up from half: 3 dp at density 1.5 gives 4.5 + 0.5 = 5
		// px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dp2px(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int a(Context context, float dp) {
		return dip2px(context, dp);
	}
}
