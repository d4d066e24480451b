// Stand-in for the Meishu ad SDK's GDTRecyclerAdWrapper (an ad service, not served): the base of a recycler ad load filled by GDT, with what the load asked for and the SDK's word on GDT's slot.
package com.meishu.sdk.platform.gdt.recycler;

import android.app.Activity;

import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.meishu.sdk.core.domain.SdkAdInfo;

public abstract class GDTRecyclerAdWrapper {

    private final RecyclerAdLoader adLoader;
    private final SdkAdInfo sdkAdInfo;

    public GDTRecyclerAdWrapper(RecyclerAdLoader adLoader, SdkAdInfo sdkAdInfo) {
        this.adLoader = adLoader;
        this.sdkAdInfo = sdkAdInfo;
    }

    public Activity getActivity() {
        return adLoader.getActivity();
    }

    public SdkAdInfo getSdkAdInfo() {
        return sdkAdInfo;
    }

    public RecyclerAdListener getLoaderListener() {
        return adLoader.getLoaderListener();
    }

    public abstract void loadAd();
}
