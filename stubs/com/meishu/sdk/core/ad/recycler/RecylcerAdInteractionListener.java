// Stand-in for the Meishu ad SDK's RecylcerAdInteractionListener (an ad service, not served; the name's spelling is the SDK's).
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClicked();
}
