/*
 * Turns GDT NativeAD load callbacks into loader callbacks on the shared wrapper. Each loaded ad is
 * wrapped in a GDTNativeAdExtData, and load failures and per-ad errors both become onAdError.
 */
package com.meishu.sdk.platform.gdt.recycler

import com.meishu.sdk.core.ad.recycler.RecyclerAdData
import com.meishu.sdk.core.utils.LogUtil
import com.qq.e.ads.nativ.NativeAD
import com.qq.e.ads.nativ.NativeADDataRef
import com.qq.e.comm.util.AdError

class GDTNativeAdExtListenerAdapter constructor(private val extAdWrapper: GDTRecyclerAdExtWrapper) : NativeAD.NativeAdListener {
    private val TAG: String = "GDTNativeAdExtListenerAdapter"
    override fun onADLoaded(list: List<NativeADDataRef?>?) {
        // Nothing is forwarded for a null list or without a loader listener, and an empty list is
        // forwarded empty.
        if (list != null && extAdWrapper.loaderListener != null) {
            val result: MutableList<RecyclerAdData> = ArrayList<RecyclerAdData>()
            for (nativeADDataRef in list) {
                // Null entries are dropped, so [a, null, b] yields two ads.
                if (nativeADDataRef != null) {
                    result.add(GDTNativeAdExtData(extAdWrapper, nativeADDataRef))
                }
            }
            extAdWrapper.loaderListener?.onAdLoaded(result)
        }
    }

    override fun onNoAD(adError: AdError) {
        LogUtil.e(TAG, "onNoAD, code: " + adError.errorCode + ", msg: " + adError.errorMsg)
        extAdWrapper.loaderListener?.onAdError()
    }

    override fun onADStatusChanged(nativeADDataRef: NativeADDataRef?) {}
    /**
     * The loader listener is not told which ad failed.
     */
    override fun onADError(nativeADDataRef: NativeADDataRef?, adError: AdError) {
        LogUtil.e(TAG, "onADError, code: " + adError.errorCode + ", msg: " + adError.errorMsg)
        extAdWrapper.loaderListener?.onAdError()
    }
}
