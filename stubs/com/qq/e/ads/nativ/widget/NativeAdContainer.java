// Stand-in for GDT's (Tencent Guangdiantong ad SDK, not served) NativeAdContainer: the frame a self-drawn GDT ad is bound to.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
