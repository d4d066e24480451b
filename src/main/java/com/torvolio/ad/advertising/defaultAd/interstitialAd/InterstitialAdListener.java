/*
 * Callbacks through which InterstitialAd reports an ad's load error, successful load, click and
 * close to its caller.
 */
package com.torvolio.ad.advertising.defaultAd.interstitialAd;

public interface InterstitialAdListener {

    /**
     * 加载出错
     */
    void onError(Integer code, String platform, String message);

    /**
     * 获取广告
     */

    public void onLoaded();

    /**
     * 广告被点击
     */
    public void onClick();

    /**
     * 广告关闭
     */
    public void onClosed();
}
