// Stand-in for the Meishu ad SDK's MeishuAdNativeWrapper (an ad service, not served): the base of a recycler ad load filled by Meishu's own ads, with what the load asked for and the slot.
package com.meishu.sdk.platform.ms.recycler;

import android.app.Activity;

import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.meishu.sdk.meishu_ad.nativ.NativeAdSlot;

public abstract class MeishuAdNativeWrapper {

    private final RecyclerAdLoader adLoader;
    private final NativeAdSlot adSlot;

    public MeishuAdNativeWrapper(RecyclerAdLoader adLoader, NativeAdSlot adSlot) {
        this.adLoader = adLoader;
        this.adSlot = adSlot;
    }

    public RecyclerAdLoader getAdLoader() {
        return adLoader;
    }

    public NativeAdSlot getAdSlot() {
        return adSlot;
    }

    public Activity getActivity() {
        return adLoader.getActivity();
    }

    public RecyclerAdListener getLoaderListener() {
        return adLoader.getLoaderListener();
    }

    public abstract void loadAd();
}
