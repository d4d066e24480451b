// Stand-in for the Meishu ad SDK's BannerAdListener (an ad service, not served).
package com.meishu.sdk.core.ad.banner;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface BannerAdListener {
    void onAdLoaded(IBannerAd ad);

    void onAdError();

    void onAdExposure();

    void onAdClosed();

    void onAdPlatformError(AdPlatformError error);
}
