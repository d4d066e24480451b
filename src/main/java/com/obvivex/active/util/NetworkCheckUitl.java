package com.obvivex.active.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检查: whether the device is connected at all, and whether that connection is a
 * metered one (anything but wifi) on which large uploads should be confirmed first.
 */
public class NetworkCheckUitl {

	/**
	 * 是否联网
	 */
	public static boolean isOnline(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * 联网但不是wifi (移动网络): false when offline or on wifi.
	 */
	public static boolean is3GOnline(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() != ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
