/*
 * Callbacks a banner ad reports: a load error with its code, platform and message, a load, a click
 * and a close.
 */
package com.torvolio.ad.advertising.defaultAd.BannerAd;

public interface BannerAdListener {

    /**
     * 加载出错
     */
    void onError(int code, String platform, String message);

    /**
     * 获取广告
     */
    void onLoaded();

    /**
     * 广告被点击
     */
    void onClick();

    /**
     * 广告关闭
     */
    void onClosed();
}
