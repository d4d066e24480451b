// Stand-in for the Meishu ad SDK's RewardVideoAdListener (an ad service, not served).
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface RewardVideoAdListener {
    void onVideoCached();

    /** The video has been watched to the end: the user earns the reward. */
    void onReward();

    void onAdLoaded(RewardVideoAd ad);

    void onAdError();

    void onAdExposure();

    void onAdClosed();

    void onAdPlatformError(AdPlatformError error);
}
