// Stand-in for the Meishu ad SDK's GDTNativeAdMediaListenerImpl (an ad service, not served): would pass GDT's video events on to the app's listener; the stand-in's ads have no video, so there are none to pass.
package com.meishu.sdk.platform.gdt.recycler;

import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.qq.e.ads.nativ.NativeADMediaListener;

public class GDTNativeAdMediaListenerImpl implements NativeADMediaListener {

    private final RecyclerAdMediaListener listener;

    public GDTNativeAdMediaListenerImpl(RecyclerAdMediaListener listener) {
        this.listener = listener;
    }
}
