// Stand-in for the Meishu ad SDK's RecyclerAdLoader (an ad service, not served): what a recycler (native list) ad load asks for; the platform wrappers load it and report to its listener.
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;

public class RecyclerAdLoader {

    private final Activity activity;
    private final String posId;
    private final int fetchCount;
    private final RecyclerAdListener listener;

    public RecyclerAdLoader(Activity activity, String posId, int fetchCount, RecyclerAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.fetchCount = fetchCount;
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getPosId() {
        return posId;
    }

    /** How many ads to load; 0 or less: one. */
    public int getFetchCount() {
        return fetchCount;
    }

    public RecyclerAdListener getLoaderListener() {
        return listener;
    }

    /** Whether a click opens the ad's detail page; the stand-in has none to open. */
    public boolean isShowDetail() {
        return false;
    }
}
