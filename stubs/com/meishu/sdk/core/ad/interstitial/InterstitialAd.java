// Stand-in for the Meishu ad SDK's InterstitialAd (an ad service, not served): a loaded interstitial, shown as a dialog over the screen: an orange placeholder "插屏广告" with a close "×".
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.BaseAd;
import com.meishu.sdk.core.loader.InteractionListener;

public class InterstitialAd extends BaseAd<InteractionListener> {

    private final Activity activity;
    private final InterstitialAdListener listener;

    InterstitialAd(Activity activity, InterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showAd() {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder(activity, "插屏广告", 0xFFE08A1E, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getInteractionListener() != null) {
                    getInteractionListener().onAdClicked();
                }
            }
        }, "×", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onAdClosed();
            }
        }), new ViewGroup.LayoutParams(600, 500));
        dialog.setCancelable(false);
        dialog.show();
        listener.onAdExposure();
    }
}
