// Stand-in for the Meishu ad SDK's AdSdk (an ad service, not served): keeps the app's config and stands for the ad service's answer: an ad, or an error when one is asked for with setLoadError.
package com.meishu.sdk.core;

import android.content.Context;

public class AdSdk {

    private static Context context;
    private static MSAdConfig config;
    private static int errorCode;
    private static String errorMessage;

    /**
     * Starts the SDK for the app; loads before this fail. Any error asked for before is forgotten.
     */
    public static void init(Context context, MSAdConfig config) {
        AdSdk.context = context.getApplicationContext();
        AdSdk.config = config;
        errorCode = 0;
        errorMessage = null;
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static MSAdConfig getConfig() {
        return config;
    }

    /**
     * Makes the ad service answer the following loads with this error (code 0: with ads again).
     */
    public static void setLoadError(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    public static int getLoadErrorCode() {
        return errorCode;
    }

    public static String getLoadErrorMessage() {
        return errorMessage;
    }

    /**
     * Which GDT native API the recycler ads use: 1 the old NativeAD, 2 NativeUnifiedAD (this SDK's).
     */
    public static int getGdtRecyclerVersion() {
        return 2;
    }

    /**
     * 0: app downloads start without asking; otherwise the user confirms them.
     */
    public static int getDownloadMode() {
        return config == null ? 1 : config.getDownloadConfirm();
    }
}
