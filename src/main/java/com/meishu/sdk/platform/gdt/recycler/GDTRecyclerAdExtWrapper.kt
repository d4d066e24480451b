/*
 * Loads native ads for a recycler list through the com.qq.e ad classes, adding a request count
 * taken from the RecyclerAdExtLoader to what GDTRecyclerAdWrapper provides. loadAd first sends a
 * GET to sdkAdInfo.req without waiting for a reply. It then builds a NativeAD or a NativeUnifiedAD
 * according to AdSdk.getGdtRecyclerVersion(). Each loader reports back through an adapter that
 * wraps this wrapper, and its download-confirm policy is set from AdSdk.getDownloadMode() before
 * the load starts.
 */
package com.meishu.sdk.platform.gdt.recycler

import android.content.Context

import com.meishu.sdk.core.AdSdk
import com.meishu.sdk.core.ad.recycler.RecyclerAdExtLoader
import com.meishu.sdk.core.domain.SdkAdInfo
import com.meishu.sdk.core.utils.DefaultHttpGetWithNoHandlerCallback
import com.meishu.sdk.core.utils.HttpUtil
import com.qq.e.ads.AbstractAD
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.nativ.NativeAD
import com.qq.e.ads.nativ.NativeUnifiedAD

class GDTRecyclerAdExtWrapper(private val recyclerAdExtLoader: RecyclerAdExtLoader, sdkAdInfo: SdkAdInfo) :
    GDTRecyclerAdWrapper(recyclerAdExtLoader, sdkAdInfo) {

    private val TAG = GDTRecyclerAdExtWrapper::class.java.simpleName

    override fun loadAd() {
        // The request goes out before any check, so it is sent even when pattern 100000 or an
        // unknown version means no ad is loaded.
        HttpUtil.asyncGetWithWebViewUA(
            activity as Context,
            sdkAdInfo.req,
            DefaultHttpGetWithNoHandlerCallback()
        )

        // A count of zero or less becomes 1; for example, fetchCount -3 requests 1 ad and
        // fetchCount 5 requests 5.
        var fetchAdCount = if (recyclerAdExtLoader.fetchCount <= 0) 1 else recyclerAdExtLoader.fetchCount

        // Ad pattern 100000 is not loaded through GDT native ads
        if (recyclerAdExtLoader.adPatternType != 100000) {
            // Only versions 1 and 2 load ads, and any other value reports onAdError. For pattern
            // 100000 nothing is loaded and no listener is called here.
            if (AdSdk.getGdtRecyclerVersion() == 1) {
                loadNativeAD(fetchAdCount)
            } else if (AdSdk.getGdtRecyclerVersion() == 2) {
                loadNativeUnifiedAD(fetchAdCount)
            } else {
                loaderListener?.onAdError()
            }
        }
    }

    private fun loadNativeAD(fetchAdCount: Int) {
        val nativeAD = NativeAD(
            activity as Context,
            sdkAdInfo.app_id,
            sdkAdInfo.pid,
            GDTNativeAdExtListenerAdapter(this@GDTRecyclerAdExtWrapper)
        )
        setDownAPPConfirmPolicy(nativeAD)
        nativeAD.loadAD(fetchAdCount)
    }

    private fun loadNativeUnifiedAD(fetchAdCount: Int) {
        var nativeUnifiedAD = NativeUnifiedAD(
            activity as Context,
            sdkAdInfo.app_id,
            sdkAdInfo.pid,
            GDTNativeUnifiedAdExtListenerAdapter(this@GDTRecyclerAdExtWrapper)
        )
        setDownAPPConfirmPolicy(nativeUnifiedAD)

        nativeUnifiedAD.loadData(fetchAdCount)
    }

    private fun setDownAPPConfirmPolicy(ad: AbstractAD<*>) {
        // Download mode 0 lets downloads start without a confirm dialog, and every other mode
        // keeps the library's default.
        if (AdSdk.getDownloadMode() == 0) {
            ad.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm)
        } else {
            ad.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default)
        }
    }

}
