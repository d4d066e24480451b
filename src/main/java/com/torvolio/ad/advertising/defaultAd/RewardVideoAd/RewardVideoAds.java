/*
 * Requests a rewarded video from the ad SDK and plays it as soon as it loads, passing cache,
 * reward, close and error events to a RewardListener. loadAd keeps the activity, placement id and
 * listener in this class's shared instance and runs createAd on the UI thread. createAd resets
 * this class's own static reward flag before building the loader, and the reward callback sets it.
 * On close the flag picks whether the caller hears onClosed.
 */
package com.torvolio.ad.advertising.defaultAd.RewardVideoAd;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.torvolio.ad.advertising.defaultAd.AdListener;
import com.meishu.sdk.core.ad.reward.RewardVideoAdListener;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.AdPlatformError;

public class RewardVideoAds implements AdListener<RewardListener> {
    private static final String TAG = RewardVideoAds.class.getName();
    Activity mContext;
    /**
     * One flag for every load of this class, kept apart from RewardVideoAd's; cleared at the start
     * of each createAd.
     */
    static boolean isReward; //是否激励
    RewardListener rewardListener;

    String posId;

    private static RewardVideoAds instance;

    public static RewardVideoAds getInstance() {
        if (instance == null) {
            instance = new RewardVideoAds();
        }
        return instance;
    }

    private RewardVideoAds() {
    }

    @Override
    public void loadAd(Activity context, String posID, ViewGroup container, RewardListener rewardListener) {
        this.posId = posID;
        this.mContext = context;
        this.rewardListener = rewardListener;
        // Without an activity the request is skipped and the listener never hears back.
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                public void run() {
                    createAd();
                }
            });
        }
    }


    private void createAd() {
        isReward = false;

        RewardVideoLoader rewardVideoLoader = new RewardVideoLoader(mContext, posId, new RewardVideoAdListener() {
            @Override
            public void onVideoCached() {
                Log.e(TAG, "onVideoCached");
                // The caller learns of the ad only when the video is cached, not on onAdLoaded.
                if(rewardListener != null) {
                    rewardListener.onLoaded();
                }

            }

            // 激励回调接口，激活后操作无操作或未激活该接口回调
            @Override
            public void onReward() {
                isReward = true;
                Log.e(TAG, "onReward");
                if(rewardListener != null) {
                    rewardListener.onReward();
                }
            }

            @Override
            public void onAdLoaded(com.meishu.sdk.core.ad.reward.RewardVideoAd ad) {
                Log.e(TAG, "onAdLoaded");
                // The loaded ad is shown right away; the caller has no chance to delay it.
                ad.showAd();
            }

            @Override
            public void onAdError() {
                Log.e(TAG, "onAdError");

                if(rewardListener != null) {
                    // Code 0 and message "error" stand for this detail-free SDK error.
                    rewardListener.onError(0, "", "error");
                }
            }

            @Override
            public void onAdExposure() {
                Log.e(TAG, "onAdExposure");
            }

            @Override
            public void onAdClosed() {
                Log.e(TAG, "onAdClosed");
                // After a reward the close goes unreported, so a caller sees either onReward or
                // onClosed at the end of a view.
                if(!isReward) {
                    if(rewardListener != null) {
                        rewardListener.onClosed();
                    }
                }

            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                Log.e(TAG, "onAdPlatformError");

                if(rewardListener != null) {
                    rewardListener.onError(adPlatformError.getCode(), adPlatformError.getPlatform(), adPlatformError.getMessage());
                }
            }
        });
        rewardVideoLoader.loadAd();
        rewardVideoLoader.destroy();


    }
}
