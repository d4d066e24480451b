// Stand-in for the Meishu ad SDK's RecyclerAdExtData (an ad service, not served): a recycler ad that also reports its exposure.
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.loader.AdExposureListener;

public interface RecyclerAdExtData extends RecyclerAdData {
    void setOnAdExposureListener(AdExposureListener listener);
}
