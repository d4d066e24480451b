/*
 * Callbacks a caller receives for one rewarded-video load and playback.
 */
package com.torvolio.ad.advertising.defaultAd.RewardVideoAd;

public interface RewardListener {
    void onError(int code, String platform, String message);

    void onLoaded();

    void onReward();

    void onClosed();
}
