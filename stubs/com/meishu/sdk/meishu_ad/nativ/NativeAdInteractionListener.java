// Stand-in for the Meishu ad SDK's NativeAdInteractionListener (an ad service, not served): told when a native ad is clicked.
package com.meishu.sdk.meishu_ad.nativ;

public interface NativeAdInteractionListener {
    void onAdClicked();
}
