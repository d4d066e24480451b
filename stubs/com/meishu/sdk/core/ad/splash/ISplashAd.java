// Stand-in for the Meishu ad SDK's ISplashAd (an ad service, not served): a loaded splash ad, shown by its loader in the loader's container.
package com.meishu.sdk.core.ad.splash;

public interface ISplashAd {
}
