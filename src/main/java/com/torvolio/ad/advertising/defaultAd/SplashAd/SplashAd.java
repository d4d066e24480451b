/*
 * Requests one splash ad into a given container through the ad SDK and forwards load, error,
 * exposure and close events to a FnSplashAdListener. Each loadAd call builds a fresh loader,
 * starts it and then destroys it. Nothing is kept in fields, so the singleton holds no state
 * between calls. Present, skip, tick and time-over events are only logged.
 */
package com.torvolio.ad.advertising.defaultAd.SplashAd;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;

public class SplashAd {
    private static final String TAG = SplashAd.class.getName();
    private static SplashAd instance;

    /**
     * Lazily creates one shared instance; since it carries no state, sharing it links nothing
     * between loads.
     */
    public static SplashAd getInstance() {
        if(instance  == null) {
            instance = new SplashAd();
        }
        return instance;
    }

    public void loadAd(ViewGroup container, Activity activity, FnSplashAdListener fnSplashAdListener) {
        // The activity and container go straight to the SDK loader, and a null listener is allowed
        // because every forward checks it.
        SplashAdLoader splashAdLoader = new SplashAdLoader(activity, container, "", new SplashAdListener() {
            @Override
            public void onAdPresent(ISplashAd ad) {
                Log.e(TAG, "onAdPresent");
            }

            @Override
            public void onAdSkip(ISplashAd ad) {
                Log.e(TAG, "onAdSkip");
            }

            @Override
            public void onAdTimeOver(ISplashAd ad) {
                Log.e(TAG, "onAdTimeOver");
            }

            @Override
            public void onAdTick(long time) {
                Log.e(TAG, "onAdTick");
            }

            @Override
            public void onAdLoaded(ISplashAd ad) {
                Log.e(TAG, "onAdLoaded");
                if(fnSplashAdListener != null) {
                    // The ISplashAd itself is passed on, so the caller holds the loaded ad.
                    fnSplashAdListener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdError() {
                Log.e(TAG,"xxxxxxxxxxxxxx AppId:YOUR_APP_ID");
                Log.e(TAG,"xxxxxxxxxxxxxxxxxxx BuildConfig.CODE_ID_SPLASH:");
                Log.e(TAG, "onAdError");
                if(fnSplashAdListener != null) {
                    // A fixed code -1 marks errors for which the SDK supplies no details.
                    fnSplashAdListener.onAdError(-1, "onAdError");
                }

            }

            @Override
            public void onAdExposure() {
                Log.e(TAG, "onAdExposure");
                if (fnSplashAdListener != null) {
                    // The SDK's exposure event is what the caller receives as onAdShow.
                    fnSplashAdListener.onAdShow();
                }
            }

            @Override
            public void onAdClosed() {
                Log.e(TAG, "onAdClosed");
                if (fnSplashAdListener != null) {
                    fnSplashAdListener.onAdClosed();
                }
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                if(fnSplashAdListener!=null){
                    // Platform errors pass on their real code and message; the platform name is
                    // dropped, since the listener takes only code and message.
                    fnSplashAdListener.onAdError(adPlatformError.getCode(),adPlatformError.getMessage());
                }
                Log.d(TAG, "onAdPlatformError");
            }
        }, 3000);
        splashAdLoader.loadAd();
        splashAdLoader.destroy();
    }
}
