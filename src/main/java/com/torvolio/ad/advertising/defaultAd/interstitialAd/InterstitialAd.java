/*
 * Keeps one shared instance that loads an interstitial ad through the ad SDK, shows it as soon as
 * it arrives and passes SDK events on to a caller's InterstitialAdListener. loadAd stores the
 * activity, position id, container and listener in instance fields. createAd then runs on the
 * activity's UI thread and builds a loader whose callback turns SDK errors, load, click and close
 * into listener calls. The callbacks read the listener field at the moment they fire, so a later
 * loadAd replaces the listener for an ad that is still loading.
 */
package com.torvolio.ad.advertising.defaultAd.interstitialAd;

import android.app.Activity;
import android.view.ViewGroup;

import com.torvolio.ad.advertising.defaultAd.AdListener;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;

public class InterstitialAd implements AdListener<InterstitialAdListener> {
    private static final String TAG = InterstitialAd.class.getName();
    Activity mContext;
    String posId;
    ViewGroup container;
    InterstitialAdListener interstitialAdListener;
    private static InterstitialAd instance = null;

    /**
     * Creates the instance on the first call; every later call returns the same object and
     * therefore the same fields.
     */
    public static InterstitialAd getInstance() {
        if (instance == null) {
            instance = new InterstitialAd();
        }
        return instance;
    }

    private InterstitialAd() {
    }

    @Override
    public void loadAd(Activity context, String posId, ViewGroup v, InterstitialAdListener interstitialAdListener) {
        this.mContext = context;
        this.posId = posId;
        this.container = v;
        this.interstitialAdListener = interstitialAdListener;
        // With a null activity the arguments are still stored, but no load starts and the listener
        // never hears back.
        if (context != null) {
            context.runOnUiThread(() -> createAd());
        }
    }

    private void createAd() {
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(mContext, posId, new com.meishu.sdk.core.ad.interstitial.InterstitialAdListener() {

            @Override
            public void onAdError() {

                if (interstitialAdListener != null) {
                    // This SDK error carries no details, so it is reported as code 0, an empty
                    // platform and the message "error".
                    InterstitialAd.this.interstitialAdListener.onError(0, "", "error");
                }
            }

            @Override
            public void onAdLoaded(com.meishu.sdk.core.ad.interstitial.InterstitialAd interstitialAd) {
                interstitialAd.setInteractionListener(() -> {
                    // 广告点击
                    if (interstitialAdListener != null) {
                        interstitialAdListener.onClick();
                    }
                });
                // showAd runs before onLoaded reaches the listener.
                interstitialAd.showAd();

                if (interstitialAdListener != null) {
                    interstitialAdListener.onLoaded();
                }

            }

            @Override
            public void onAdExposure() {
                // 广告曝光
            }

            @Override
            public void onAdClosed() {
                // 广告关闭
                if (interstitialAdListener != null) {
                    interstitialAdListener.onClosed();
                }
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                if (interstitialAdListener != null) {
                    InterstitialAd.this.interstitialAdListener.onError(adPlatformError.getCode(), adPlatformError.getPlatform(), adPlatformError.getMessage());
                }
            }
        });

        interstitialAdLoader.loadAd();
        interstitialAdLoader.destroy();
    }
}
