// Stand-in for the Meishu ad SDK's SplashAdLoader (an ad service, not served): loads a splash ad and shows it in the container, a green placeholder "开屏广告" with a "跳过" control, for SHOW_SECONDS; it closes when skipped or when its time is over.
package com.meishu.sdk.core.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meishu.sdk.core.ad.BaseAd;
import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;

public class SplashAdLoader extends AdLoader {

    /** How long the splash ad is shown. */
    public static final int SHOW_SECONDS = 5;

    private final ViewGroup container;
    private final SplashAdListener listener;

    /**
     * @param fetchTimeout how long the ad may take to come; the stand-in's comes at once
     */
    public SplashAdLoader(Activity activity, ViewGroup container, String posId, SplashAdListener listener, int fetchTimeout) {
        super(activity, posId);
        this.container = container;
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        Splash ad = new Splash();
        listener.onAdLoaded(ad);
        ad.show();
    }

    @Override
    protected void onError(AdPlatformError error) {
        if (error == null) {
            listener.onAdError();
        } else {
            listener.onAdPlatformError(error);
        }
    }

    private class Splash extends BaseAd<Object> implements ISplashAd {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int left = SHOW_SECONDS;
        private FrameLayout view;

        void show() {
            view = placeholder(activity, "开屏广告", 0xFF2E9E5B, null, "跳过 " + left, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdSkip(Splash.this);
                    close();
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdPresent(this);
            listener.onAdExposure();
            listener.onAdTick(left * 1000L);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    left--;
                    if (left > 0) {
                        ((TextView) view.getChildAt(1)).setText("跳过 " + left);
                        listener.onAdTick(left * 1000L);
                        handler.postDelayed(this, 1000);
                    } else {
                        listener.onAdTimeOver(Splash.this);
                        close();
                    }
                }
            }, 1000);
        }

        private void close() {
            handler.removeCallbacksAndMessages(null);
            container.removeView(view);
            listener.onAdClosed();
        }
    }
}
