/*
 * Adapts one GDT NativeADDataRef to the recycler ad interface by exposing its text, icon and image
 * fields. bindAdToView reports the impression, notifies the loader and exposure listeners at most
 * once, and installs click listeners that send click tracking from the wrapper's SdkAdInfo. The
 * shared GDTRecyclerAdExtWrapper supplies the loader listener, activity and ad info; the video and
 * playback calls do nothing.
 */
package com.meishu.sdk.platform.gdt.recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.meishu.sdk.core.ad.BaseAd
import com.meishu.sdk.core.ad.recycler.RecyclerAdExtData
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener
import com.meishu.sdk.core.domain.SdkAdInfo
import com.meishu.sdk.core.loader.AdExposureListener
import com.meishu.sdk.core.utils.ClickHandler
import com.meishu.sdk.core.utils.DefaultHttpGetWithNoHandlerCallback
import com.meishu.sdk.core.utils.HttpUtil
import com.meishu.sdk.core.utils.LogUtil
import com.qq.e.ads.nativ.NativeADDataRef

/**
 * 封装系统自渲染广告，主要是对点击事件的处理。
 */
class GDTNativeAdExtData constructor(
    private val adWrapper: GDTRecyclerAdExtWrapper,
    private val nativeADData: NativeADDataRef
) : BaseAd<RecylcerAdInteractionListener>(), RecyclerAdExtData {
    private var listener: AdExposureListener? = null
    /**
     * This is set only after the loader listener is notified. While the wrapper has no loader
     * listener, it stays false and neither listener hears of the exposure.
     */
    private var hasExposed = false
    private val TAG: String = "GDTNativeAdExtData"
    override fun setOnAdExposureListener(listener: AdExposureListener) {
        this.listener = listener
    }

    override fun getInteractionType(): Int {
        return if (nativeADData.isAPP) 1 else 0
    }

    override fun bindAdToView(
        context: Context?, container: ViewGroup?,
        clickableViews: List<View>, recylcerAdInteractionListener: RecylcerAdInteractionListener?
    ) {
        // GDT is told of the impression on every bind, even when hasExposed suppresses the local
        // callbacks.
        nativeADData.onExposured(container)
        if (adWrapper.loaderListener != null && !hasExposed) {
            adWrapper.loaderListener!!.onAdExposure()
            if (listener != null) {
                listener!!.onAdExposure()
            }
            hasExposed = true
        }
        // setOnClickListener replaces any listener the host had on these views, and a later bind
        // replaces this one.
        for (view in clickableViews) {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    nativeADData.onClicked(v)
                    LogUtil.d(TAG, "send onADClicked")
                    val sdkAdInfo: SdkAdInfo = adWrapper.sdkAdInfo
                    // The clk URL, with macros filled from this ad, is requested asynchronously
                    // with a WebView user agent before the interaction listener hears of the
                    // click.
                    HttpUtil.asyncGetWithWebViewUA(
                        adWrapper.activity,
                        ClickHandler.replaceOtherMacros(sdkAdInfo.clk, this@GDTNativeAdExtData),
                        DefaultHttpGetWithNoHandlerCallback()
                    )
                    recylcerAdInteractionListener?.onAdClicked()
                }
            })
        }
    }

    override fun bindMediaView(
        mediaView: ViewGroup?,
        nativeRecyclerAdMediaListener: RecyclerAdMediaListener?
    ) {
    }

    override fun getTitle(): String? {
        return nativeADData.title
    }

    override fun getDesc(): String? {
        return nativeADData.desc
    }

    override fun getContent(): String? {
        return nativeADData.desc
    }

    override fun getIconUrl(): String? {
        return nativeADData.iconUrl
    }

    override fun getAdPatternType(): Int {
        // GDT pattern 1 gives 12, 2 stays 2 and 3 gives 13. Any unknown code falls back to 12.
        return when (nativeADData.adPatternType) {
            1 -> 12
            2 -> 2
            3 -> 13
            else -> 12
        }
    }

    override fun getImgUrls(): Array<String>? {
        // Patterns 1 and 2 give a one-entry array, and pattern 3 gives the image list, or null if
        // GDT has none. Other patterns give null.
        return when (nativeADData.adPatternType) {
            1, 2 -> arrayOf(
                nativeADData.imgUrl
            )
            3 -> {
                val imgList = nativeADData.imgList
                imgList?.toTypedArray()
            }
            else -> null
        }
    }

    /**
     * Width, height and the string fields below are not supplied: 0 or null always.
     */
    override fun getWidth(): Int {
        return 0
    }

    override fun getHeight(): Int {
        return 0
    }

    override fun getFromLogo(): String? {
        return null
    }

    override fun getFrom(): String? {
        return null
    }

    override fun getActionText(): String? {
        return null
    }

    override fun getIconTitle(): String? {
        return null
    }

    override fun getAppName(): String? {
        return null
    }

    override fun getPackageName(): String? {
        return null
    }

    override fun mute() {}
    override fun unmute() {}
    override fun replay() {}
    override fun destroy() {}
}
