/*
 * Passes the loader listener one GDTNativeUnifiedAdExtData per loaded GDT unified ad, and all of
 * them share the wrapper.
 */
package com.meishu.sdk.platform.gdt.recycler

import com.meishu.sdk.core.ad.recycler.RecyclerAdData
import com.meishu.sdk.core.utils.LogUtil
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

class GDTNativeUnifiedAdExtListenerAdapter constructor(private val extAdWrapper: GDTRecyclerAdExtWrapper) : NativeADUnifiedListener {
    private val TAG: String = "GDTNativeUnifiedAdExtListenerAdapter"
    override fun onADLoaded(list: List<NativeUnifiedADData>?) {
        // A null list or a missing loader listener forwards nothing, and an empty list is
        // forwarded empty. Elements are non-null, so nothing is filtered.
        if (list != null && extAdWrapper.loaderListener != null) {
            val result: MutableList<RecyclerAdData> = ArrayList<RecyclerAdData>()
            for (nativeADDataRef in list) {
                result.add(GDTNativeUnifiedAdExtData(extAdWrapper, nativeADDataRef))
            }
            extAdWrapper.loaderListener?.onAdLoaded(result)
        }
    }

    /**
     * A null error still logs, with both fields printed as null.
     */
    override fun onNoAD(adError: AdError?) {
        LogUtil.e(TAG, "onNoAD, code: " + adError?.errorCode + ", msg: " + adError?.errorMsg)
        extAdWrapper.loaderListener?.onAdError()
    }

}
