/*
 * Loads the SDK's own native ads for a recycler list through an AdNative built from the
 * RecyclerAdLoader's activity. The anonymous AdListener handles the load in three steps: it fires
 * every responUrl when ads arrive, wraps each NativeAdData in a MeishuRecyclerAdExtDataAdapter,
 * and forwards the list to loaderListener. That same listener object is handed to every adapter,
 * and each adapter calls onADExposure when it is bound. Exposure tracking is therefore shared by
 * all ads from one loadAd call. isShowDetail from the loader is passed through to loadNativeAd.
 */
package com.meishu.sdk.platform.ms.recycler

import android.content.Context
import android.text.TextUtils

import com.meishu.sdk.core.ad.recycler.RecyclerAdExtLoader
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader
import com.meishu.sdk.core.utils.DefaultHttpGetWithNoHandlerCallback
import com.meishu.sdk.core.utils.HttpUtil
import com.meishu.sdk.core.utils.LogUtil
import com.meishu.sdk.meishu_ad.AdNative
import com.meishu.sdk.meishu_ad.nativ.AdListener
import com.meishu.sdk.meishu_ad.nativ.NativeAdData
import com.meishu.sdk.meishu_ad.nativ.NativeAdSlot

class MeishuAdNativeExtWrapper(recyclerAdExtLoader: RecyclerAdExtLoader, adSlot: NativeAdSlot) :
    MeishuAdNativeWrapper(recyclerAdExtLoader, adSlot) {

    private val TAG = this.javaClass.simpleName

    /**
     * Built once per wrapper; both this line and loadAd assume adLoader is a RecyclerAdLoader, and
     * the cast throws if it is not.
     */
    private val adNative = AdNative((adLoader as RecyclerAdLoader).activity)

    override fun loadAd() {
        adNative.loadNativeAd(adSlot, object : AdListener {
            // The flag is held per listener, and so per loadAd call. The first adapter bound sends
            // the monitor URLs and onAdExposure, and binds of any other ad from the same load then
            // do nothing here.
            private var hasExposed = false
            override fun onAdLoaded(adDatas: List<NativeAdData>?) {
                // Response URLs are sent before the ads are handed on, and blank entries are
                // skipped.
                if (adSlot.responUrl != null && adSlot.responUrl.isNotEmpty()) {
                    LogUtil.d(this@MeishuAdNativeExtWrapper.TAG, "send onAdLoaded")
                    for (responUrl in adSlot.responUrl) {
                        if (!TextUtils.isEmpty(responUrl)) {
                            HttpUtil.asyncGetWithWebViewUA(
                                activity as Context,
                                responUrl,
                                DefaultHttpGetWithNoHandlerCallback()
                            )
                        }
                    }
                }

                // A null list is forwarded as null. Each adapter receives this listener so that
                // its binding can trigger the shared exposure handling.
                loaderListener?.onAdLoaded(adDatas?.map { MeishuRecyclerAdExtDataAdapter(this@MeishuAdNativeExtWrapper, it, this) })
            }

            override fun onADExposure() {
                if (!hasExposed) {
                    hasExposed = true

                    // A null monitorUrl list skips the requests, but the exposure is still
                    // reported to loaderListener.
                    if (adSlot.monitorUrl != null) {
                        LogUtil.d(this@MeishuAdNativeExtWrapper.TAG, "send onADExposure")
                        for (monitorUrl in adSlot.monitorUrl) {
                            if (!TextUtils.isEmpty(monitorUrl)) {
                                HttpUtil.asyncGetWithWebViewUA(
                                    activity as Context,
                                    monitorUrl,
                                    DefaultHttpGetWithNoHandlerCallback()
                                )
                            }
                        }
                    }

                    loaderListener?.onAdExposure()
                }
            }

            // Errors are forwarded with no tracking requests.
            override fun onAdError() {
                loaderListener?.onAdError()
            }
        }, (adLoader as RecyclerAdLoader).isShowDetail)
    }
}
