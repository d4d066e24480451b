// Stand-in for the Meishu ad SDK's MeishuInteractionListenerAdapter (an ad service, not served): passes a native ad's click on to the app's recycler listener.
package com.meishu.sdk.platform.ms.recycler;

import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.meishu.sdk.meishu_ad.nativ.NativeAdData;
import com.meishu.sdk.meishu_ad.nativ.NativeAdInteractionListener;

public class MeishuInteractionListenerAdapter implements NativeAdInteractionListener {

    private final RecylcerAdInteractionListener listener;

    public MeishuInteractionListenerAdapter(NativeAdData ad, RecylcerAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
