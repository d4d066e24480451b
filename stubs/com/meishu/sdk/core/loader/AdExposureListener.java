// Stand-in for the Meishu ad SDK's AdExposureListener (an ad service, not served): told when an ad has been seen.
package com.meishu.sdk.core.loader;

public interface AdExposureListener {
    void onAdExposure();
}
