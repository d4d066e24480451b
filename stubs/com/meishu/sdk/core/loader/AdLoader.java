// Stand-in for the Meishu ad SDK's loader base (an ad service, not served): asks the stand-in ad service (AdSdk) for an ad and hands on, on the main thread, the ad or the error.
package com.meishu.sdk.core.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meishu.sdk.core.AdSdk;

public abstract class AdLoader {

    protected final Activity activity;
    protected final String posId;
    private boolean destroyed;

    protected AdLoader(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Asks for an ad; the answer comes on the main thread. Before AdSdk.init the answer is an
     * error without code; an error asked of the service comes as a platform error.
     */
    public void loadAd() {
        if (destroyed) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if (!AdSdk.isInitialized()) {
                    onError(null);
                } else if (AdSdk.getLoadErrorCode() != 0) {
                    onError(new AdPlatformError(AdSdk.getLoadErrorCode(), "meishu", AdSdk.getLoadErrorMessage()));
                } else {
                    onLoaded();
                }
            }
        });
    }

    /**
     * Frees the loader: it loads no more. An ad it has already asked for still comes.
     */
    public void destroy() {
        destroyed = true;
    }

    protected abstract void onLoaded();

    /** error is null when the SDK gives no code. */
    protected abstract void onError(AdPlatformError error);
}
