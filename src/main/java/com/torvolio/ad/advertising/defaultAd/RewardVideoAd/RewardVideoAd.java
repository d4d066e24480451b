/*
 * Loads and at once plays a rewarded video through the ad SDK, reporting cache, reward, close and
 * error events to a RewardListener. loadAd stores the activity, placement id and listener in the
 * shared instance and posts createAd to the UI thread. createAd clears the static reward flag,
 * then builds a loader whose callbacks show the ad once loaded and set the flag when a reward
 * arrives. That flag decides whether closing the ad is reported.
 */
package com.torvolio.ad.advertising.defaultAd.RewardVideoAd;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.torvolio.ad.advertising.defaultAd.AdListener;
import com.meishu.sdk.core.ad.reward.RewardVideoAdListener;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.AdPlatformError;

public class RewardVideoAd implements AdListener<RewardListener> {
    private static final String TAG = RewardVideoAd.class.getName();
    Activity mContext;
    /**
     * Static, so every load of this class shares one flag; createAd resets it before each request.
     */
    static boolean isReward; //是否激励
    RewardListener rewardListener;

    String posId;

    private static RewardVideoAd instance;

    public static RewardVideoAd getInstance() {
        if (instance == null) {
            instance = new RewardVideoAd();
        }
        return instance;
    }

    private RewardVideoAd() {
    }

    @Override
    public void loadAd(Activity context, String posID, ViewGroup container, RewardListener rewardListener) {
        this.posId = posID;
        this.mContext = context;
        this.rewardListener = rewardListener;
        // A null activity means no load and no callback at all.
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
                // Playback starts as soon as the ad loads, with no caller step in between.
                ad.showAd();
            }

            @Override
            public void onAdError() {
                Log.e(TAG, "onAdError");

                if(rewardListener != null) {
                    // This SDK callback carries no details, so code 0 and message "error" are
                    // reported.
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
                // Only a close without a reward is reported: a viewer who earned the reward gets
                // onReward and no onClosed.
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
