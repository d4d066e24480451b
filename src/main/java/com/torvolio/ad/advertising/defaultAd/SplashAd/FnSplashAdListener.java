/*
 * Splash events SplashAd forwards: loaded ad, coded errors, exposure and close.
 */
package com.torvolio.ad.advertising.defaultAd.SplashAd;

import com.meishu.sdk.core.ad.splash.ISplashAd;

public interface FnSplashAdListener {
    void onAdLoaded(ISplashAd ad);

    void onAdError(int code, String message);
    void onAdShow();

    void onAdClosed();
}
