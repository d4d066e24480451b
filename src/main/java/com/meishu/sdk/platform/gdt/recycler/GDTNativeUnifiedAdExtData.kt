/*
 * Adapts one GDT NativeUnifiedADData to the recycler ad interface, covering binding, clicks,
 * impressions and video. bindAdToView wraps the host container in a TouchAdContainer inside a GDT
 * NativeAdContainer, binds the GDT data to that wrapper, and registers a listener that turns GDT
 * clicks, exposures and errors into click tracking and SDK callbacks. bindMediaView places a GDT
 * MediaView in the host's media container, and mute, unmute and destroy go straight to the GDT
 * data.
 */
package com.meishu.sdk.platform.gdt.recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.meishu.sdk.core.ad.BaseAd
import com.meishu.sdk.core.ad.recycler.RecyclerAdExtData
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener
import com.meishu.sdk.core.ad.recycler.RecyclerAdUtils
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener
import com.meishu.sdk.core.domain.SdkAdInfo
import com.meishu.sdk.core.loader.AdExposureListener
import com.meishu.sdk.core.utils.ClickHandler
import com.meishu.sdk.core.utils.DefaultHttpGetWithNoHandlerCallback
import com.meishu.sdk.core.utils.HttpUtil
import com.meishu.sdk.core.utils.LogUtil
import com.meishu.sdk.core.view.TouchAdContainer
import com.meishu.sdk.core.view.TouchPositionListener
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

/**
 * 封装系统自渲染广告，主要是对点击事件的处理。
 */
class GDTNativeUnifiedAdExtData constructor(
    private val adWrapper: GDTRecyclerAdExtWrapper,
    private val nativeADData: NativeUnifiedADData,
) : BaseAd<RecylcerAdInteractionListener>(), RecyclerAdExtData {
    private var listener: AdExposureListener? = null
    private val TAG: String = "GDTNativeUnifiedAdExtData"
    /**
     * Only the first exposure this object reports reaches the loader and exposure listeners.
     */
    private var hasExposed = false
    override fun setOnAdExposureListener(listener: AdExposureListener) {
        this.listener = listener
    }

    override fun getInteractionType(): Int {
        return if (nativeADData.isAppAd) 1 else 0
    }

    override fun bindAdToView(
        context: Context?, adContainer: ViewGroup?,
        clickableViews: List<View>, recylcerAdInteractionListener: RecylcerAdInteractionListener?
    ) {

        // Earlier wrappers are removed before the parent is read below, so wrapping starts from
        // the container's current position.
        RecyclerAdUtils.removeGdtNativeAdContainer(adContainer)
        RecyclerAdUtils.removeTouchAdContainer(adContainer)

        val gdtNativeAdContainer = NativeAdContainer(adContainer?.context)
        val parentView = adContainer?.parent
        // 用TouchAdContainer和NativeAdContainer包裹原容器，替换其在父布局中的位置
        if (adContainer != null && null != parentView && parentView is ViewGroup) {
            val origLayoutParams: ViewGroup.LayoutParams = adContainer.layoutParams
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // For example, a container at position 2 of 4 is removed, which leaves 3 children, and
            // the wrapper returns at 2. It takes the container's original layout params while the
            // container fills the TouchAdContainer.
            val index = parentView.indexOfChild(adContainer)
            parentView.removeView(adContainer)
            val touchView = TouchAdContainer(adContainer.context)
            touchView.setTouchPositionListener(TouchPositionListener(this))
            touchView.addView(adContainer, params)
            //沿用原先ViewGroup的ID
            gdtNativeAdContainer.id = adContainer.id
            //把touchView加入NativeAdContainer里
            gdtNativeAdContainer.addView(touchView, params)
            // The wrapper is added at the container's former index among the parent's children.
            parentView.addView(gdtNativeAdContainer, index, origLayoutParams)
        }
        // GDT reports clicks on these views through onADClicked below.
        nativeADData.bindAdToView(context, gdtNativeAdContainer, null, clickableViews)
        nativeADData.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADStatusChanged() {
                LogUtil.d(TAG, "onADStatusChanged")
            }

            override fun onADError(adError: AdError?) {
                LogUtil.e(
                    TAG,
                    "onADError, code: " + adError?.errorCode + ", msg: " + adError?.errorMsg
                )
                adWrapper.loaderListener?.onAdError()
            }

            override fun onADClicked() {
                // Click tracking is skipped without SdkAdInfo. Otherwise the clk URL, with macros
                // filled from this ad, is requested asynchronously.
                if (adWrapper.sdkAdInfo != null) {
                    LogUtil.d(TAG, "send onADClicked")
                    val sdkAdInfo: SdkAdInfo = adWrapper.sdkAdInfo
                    HttpUtil.asyncGetWithWebViewUA(
                        adWrapper.activity,
                        ClickHandler.replaceOtherMacros(sdkAdInfo.clk, this@GDTNativeUnifiedAdExtData),
                        DefaultHttpGetWithNoHandlerCallback()
                    )
                }
                // The listener passed to bindAdToView wins, and the inherited interactionListener
                // is used only when it is null.
                if (recylcerAdInteractionListener != null || interactionListener != null) {
                    (recylcerAdInteractionListener ?: interactionListener)?.onAdClicked()
                }
            }

            override fun onADExposed() {
                if (!hasExposed) {
                    // Unlike GDTNativeAdExtData, the exposure listener fires here even without a
                    // loader listener.
                    hasExposed = true
                    adWrapper.loaderListener?.onAdExposure()
                    listener?.onAdExposure()
                }
            }
        })
    }

    override fun bindMediaView(
        mediaView: ViewGroup?,
        nativeRecyclerAdMediaListener: RecyclerAdMediaListener?
    ) {
        // Clearing first leaves exactly one GDT MediaView in the host container after each bind.
        mediaView?.removeAllViews()
        val mediaParent = MediaView(mediaView?.context)
        mediaView?.addView(mediaParent)
        val builder = VideoOption.Builder()
        builder.setAutoPlayPolicy(0)
        builder.setAutoPlayMuted(false) // 视频自动播放时初始不静音
        builder.setNeedCoverImage(true) // 视频播放前是否需要封面图片
        builder.setNeedProgressBar(true) // 是否需要自带的进度条
        builder.setEnableDetailPage(false) // 底部栏模式下，点击详情浮层后是否打开详情页

        // 设置自定义播放控制栏样式，即在自带播放控制栏的基础上增加自定义view
        builder.setEnableUserControl(true)
        // With no media listener, GDT gets none either.
        nativeADData.bindMediaView(
            mediaParent,
            builder.build(),
            nativeRecyclerAdMediaListener?.let { GDTNativeAdMediaListenerImpl(it) }
        )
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
        // This uses the same mapping as GDTNativeAdExtData: 1 to 12, 2 to 2, 3 to 13, and unknown
        // to 12.
        return when (nativeADData.adPatternType) {
            1 -> 12
            2 -> 2
            3 -> 13
            else -> 12
        }
    }

    override fun getImgUrls(): Array<String>? {

        // Patterns 1 and 2 give one entry, pattern 3 gives the image list or null, and other
        // patterns give null.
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
     * Width, height and the string fields below are not supplied, so they return 0 or null.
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

    override fun mute() {
        // Mute state is applied to the GDT video directly, and replay has no effect.
        this.nativeADData.setVideoMute(true)
    }

    override fun unmute() {
        this.nativeADData.setVideoMute(false)
    }

    override fun replay() {}
    override fun destroy() {
        // Only the GDT data is released. The wrappers bindAdToView added stay in the view tree.
        nativeADData.destroy()
    }
}
