// Stand-in for the Meishu ad SDK's NativeAdMediaListener (an ad service, not served): a native ad's video events; the stand-in's ads have no video, so none is ever sent.
package com.meishu.sdk.meishu_ad.nativ;

public interface NativeAdMediaListener {
}
