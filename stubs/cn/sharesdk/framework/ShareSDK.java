// Stand-in for ShareSDK (social sign-in and sharing service, not served): starting and stopping it does nothing.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static void stopSDK() {
    }
}
