// Stand-in for the Meishu ad SDK's BannerAdLoader (an ad service, not served): loads a banner, a blue placeholder "横幅广告" with a close "×"; shown, clicked and closed are reported.
package com.meishu.sdk.core.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meishu.sdk.core.ad.BaseAd;
import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;

public class BannerAdLoader extends AdLoader {

    private final BannerAdListener listener;

    public BannerAdLoader(Activity activity, String posId, BannerAdListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoaded(new Banner());
    }

    @Override
    protected void onError(AdPlatformError error) {
        if (error == null) {
            listener.onAdError();
        } else {
            listener.onAdPlatformError(error);
        }
    }

    private class Banner extends BaseAd<InteractionListener> implements IBannerAd {
        @Override
        public void showAd(ViewGroup container) {
            FrameLayout view = placeholder(activity, "横幅广告", 0xFF3F7FBF, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getInteractionListener() != null) {
                        getInteractionListener().onAdClicked();
                    }
                }
            }, "×", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View banner = (View) v.getParent();
                    ((ViewGroup) banner.getParent()).removeView(banner);
                    listener.onAdClosed();
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdExposure();
                }
            });
        }
    }
}
