// Stand-in for Umeng's UmengUpdateAgent (update check service, not to be had here): every check answers "no update" (status 1).
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {

    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener listener;
    private static boolean autoPopup = true;

    private UmengUpdateAgent() {
    }

    /**
     * Checks now. The answer comes later on the main thread, as the service's reply would, to the
     * listener set by then.
     */
    public static void forceUpdate(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UpdateResponse response = new UpdateResponse();
                if (listener != null) {
                    listener.onUpdateReturned(STATUS_NO_UPDATE, response);
                }
            }
        });
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** No response here offers a version, so there is nothing to show. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
