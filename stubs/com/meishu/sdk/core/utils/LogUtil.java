// Stand-in for the Meishu ad SDK's LogUtil (an ad service, not served): logs only when the app turned the SDK's debug on.
package com.meishu.sdk.core.utils;

import android.util.Log;

import com.meishu.sdk.core.AdSdk;

public class LogUtil {

    private static boolean on() {
        return AdSdk.getConfig() != null && AdSdk.getConfig().isEnableDebug();
    }

    public static void d(String tag, String message) {
        if (on()) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (on()) {
            Log.e(tag, message);
        }
    }
}
