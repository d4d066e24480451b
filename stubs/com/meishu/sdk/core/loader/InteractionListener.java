// Stand-in for the Meishu ad SDK's InteractionListener (an ad service, not served): told when an ad is clicked.
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
