package com.obvivex.active.activity.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 设备信息.
 */
public final class DeviceUtils {

	private DeviceUtils() {
	}

	/** "maker model, Android version (API level), width x height px, density dpi". */
	public static String getDeviceInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (API "
				+ Build.VERSION.SDK_INT + "), " + dm.widthPixels + "x" + dm.heightPixels + "px, " + dm.densityDpi + "dpi";
	}
}
