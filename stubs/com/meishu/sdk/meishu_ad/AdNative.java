// Stand-in for the Meishu ad SDK's AdNative (Meishu's own ads, an ad service, not served): loads a slot's native ads, as many as the slot asks, each titled "推广内容 n"; or reports an error when the SDK isn't started or an error is asked of AdSdk.
package com.meishu.sdk.meishu_ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.meishu_ad.nativ.AdListener;
import com.meishu.sdk.meishu_ad.nativ.NativeAdData;
import com.meishu.sdk.meishu_ad.nativ.NativeAdSlot;

import java.util.ArrayList;
import java.util.List;

public class AdNative {

    private final Activity activity;

    public AdNative(Activity activity) {
        this.activity = activity;
    }

    public void loadNativeAd(final NativeAdSlot slot, final AdListener listener, boolean showDetail) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if (!AdSdk.isInitialized() || AdSdk.getLoadErrorCode() != 0) {
                    listener.onAdError();
                    return;
                }
                List<NativeAdData> ads = new ArrayList<NativeAdData>();
                for (int i = 1; i <= Math.max(1, slot.getAdCount()); i++) {
                    ads.add(new NativeAdData(slot, "推广内容 " + i, "广告位 " + slot.getCodeId() + " 的第 " + i + " 条广告"));
                }
                listener.onAdLoaded(ads);
            }
        });
    }
}
