// Stand-in for GDT's (Tencent Guangdiantong ad SDK, not served) NativeADDataRef: one ad of the old native API; the app reports its exposure and clicks.
package com.qq.e.ads.nativ;

import android.view.View;

import java.util.List;

public interface NativeADDataRef {
    boolean isAPP();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    int getAdPatternType();

    void onExposured(View view);

    void onClicked(View view);
}
