// Stand-in for the Meishu ad SDK's MeishuAdMediaListenerAdapter (an ad service, not served): would pass a native ad's video events on to the app's listener; the stand-in's ads have no video, so there are none to pass.
package com.meishu.sdk.platform.ms.recycler;

import android.app.Activity;

import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.meishu_ad.nativ.NativeAdMediaListener;
import com.meishu.sdk.meishu_ad.nativ.NativeAdSlot;

public class MeishuAdMediaListenerAdapter implements NativeAdMediaListener {

    private final RecyclerAdMediaListener listener;

    public MeishuAdMediaListenerAdapter(Activity activity, NativeAdSlot adSlot, RecyclerAdMediaListener listener) {
        this.listener = listener;
    }
}
