// Stand-in for the Meishu ad SDK's SplashAdListener (an ad service, not served).
package com.meishu.sdk.core.ad.splash;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface SplashAdListener {
    void onAdPresent(ISplashAd ad);

    void onAdSkip(ISplashAd ad);

    void onAdTimeOver(ISplashAd ad);

    /** Time left to show, in milliseconds, each second. */
    void onAdTick(long time);

    void onAdLoaded(ISplashAd ad);

    void onAdError();

    void onAdExposure();

    void onAdClosed();

    void onAdPlatformError(AdPlatformError error);
}
