// Stand-in for the Meishu ad SDK's IBannerAd (an ad service, not served): a loaded banner.
package com.meishu.sdk.core.ad.banner;

import android.view.ViewGroup;

import com.meishu.sdk.core.loader.InteractionListener;

public interface IBannerAd {
    /** Puts the banner into the container. */
    void showAd(ViewGroup container);

    void setInteractionListener(InteractionListener listener);
}
