package com.obvivex.active.activity.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 应用工具.
 */
public final class AppUtils {

	private AppUtils() {
	}

	/** Leaves the app: goes to the home screen and finishes the activity and those below it. */
	public static void exit(Activity activity) {
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(home);
		activity.finishAffinity();
	}
}
