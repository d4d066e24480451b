// Stand-in for the Meishu ad SDK's RecyclerAdExtLoader (an ad service, not served): a recycler ad load that also names the ad pattern it wants.
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;

public class RecyclerAdExtLoader extends RecyclerAdLoader {

    private final int adPatternType;

    public RecyclerAdExtLoader(Activity activity, String posId, int fetchCount, int adPatternType, RecyclerAdListener listener) {
        super(activity, posId, fetchCount, listener);
        this.adPatternType = adPatternType;
    }

    /** The ad pattern wanted; 100000 asks for an ad that GDT's native ads don't give. */
    public int getAdPatternType() {
        return adPatternType;
    }
}
