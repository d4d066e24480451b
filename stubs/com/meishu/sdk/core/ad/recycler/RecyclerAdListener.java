// Stand-in for the Meishu ad SDK's RecyclerAdListener (an ad service, not served): hears a recycler ad load.
package com.meishu.sdk.core.ad.recycler;

import java.util.List;

public interface RecyclerAdListener {
    void onAdLoaded(List<RecyclerAdData> ads);

    void onAdExposure();

    void onAdError();
}
