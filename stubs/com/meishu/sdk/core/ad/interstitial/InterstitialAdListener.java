// Stand-in for the Meishu ad SDK's InterstitialAdListener (an ad service, not served).
package com.meishu.sdk.core.ad.interstitial;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface InterstitialAdListener {
    void onAdError();

    void onAdLoaded(InterstitialAd ad);

    void onAdExposure();

    void onAdClosed();

    void onAdPlatformError(AdPlatformError error);
}
