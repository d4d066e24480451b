// Stand-in for the Meishu ad SDK's InterstitialAdLoader (an ad service, not served): loads an InterstitialAd or reports the error.
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;

public class InterstitialAdLoader extends AdLoader {

    private final InterstitialAdListener listener;

    public InterstitialAdLoader(Activity activity, String posId, InterstitialAdListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoaded(new InterstitialAd(activity, listener));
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
