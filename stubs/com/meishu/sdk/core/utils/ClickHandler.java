// Stand-in for the Meishu ad SDK's ClickHandler (an ad service, not served): fills a click-tracking URL's touch macros from where the ad was touched.
package com.meishu.sdk.core.utils;

import com.meishu.sdk.core.ad.BaseAd;

public class ClickHandler {

    public static String replaceOtherMacros(String url, BaseAd<?> ad) {
        if (url == null) {
            return null;
        }
        return url.replace("__DOWN_X__", String.valueOf((int) ad.getDownX()))
                .replace("__DOWN_Y__", String.valueOf((int) ad.getDownY()))
                .replace("__UP_X__", String.valueOf((int) ad.getUpX()))
                .replace("__UP_Y__", String.valueOf((int) ad.getUpY()));
    }
}
