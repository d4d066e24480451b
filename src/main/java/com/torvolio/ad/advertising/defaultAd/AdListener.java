package com.torvolio.ad.advertising.defaultAd;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 广告加载入口，T 为该类广告的回调
 */
public interface AdListener<T> {

    /**
     * 加载广告
     *
     * @param context   展示广告的页面
     * @param posId     广告位id
     * @param container 放广告的容器
     * @param listener  回调
     */
    void loadAd(Activity context, String posId, ViewGroup container, T listener);
}
