// Stand-in for the Meishu ad SDK's RewardVideoLoader (an ad service, not served): loads a RewardVideoAd, then reports its video cached; or reports the error.
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;

public class RewardVideoLoader extends AdLoader {

    private final RewardVideoAdListener listener;

    public RewardVideoLoader(Activity activity, String posId, RewardVideoAdListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoaded(new RewardVideoAd(activity, listener));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoCached();
            }
        });
    }

    @Override
    protected void onError(AdPlatformError error) {
        if (error == null) {
            listener.onAdError();
        } else {
            listener.onAdPlatformError(error);
        }
    }
}
