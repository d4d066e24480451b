// Stand-in for the Meishu ad SDK's own-ads MediaView (an ad service, not served): a native ad's video player; the stand-in's ads have no video, so none has one.
package com.meishu.sdk.meishu_ad;

public interface MediaView {
    void mute();

    void unmute();

    void replay();
}
