/*
 * Reads the version code and name of the app's own package; before init runs, or when the lookup
 * fails, the getters return 0 and "".
 */
package com.obvivex.active.activity.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 配置管理: the installed version of the app, read once at start by init.
 */
public final class ConfigManager {

	private static int versionCode;
	private static String versionName = "";

	private ConfigManager() {
	}

	public static void init(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
			// A null name becomes "", so getVersionName never returns null.
			versionName = info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Only the code is reset here; the name keeps its earlier value.
			versionCode = 0;
		}
	}

	public static int getVersionCode() {
		return versionCode;
	}

	public static String getVersionName() {
		return versionName;
	}
}
