/*
 * Exposes one NativeAdData as a RecyclerAdExtData so that recycler code can bind it and read its
 * fields. bindAdToView swaps the container in its parent for a TouchAdContainer that reports touch
 * positions for the ad, binds the ad to that wrapper, calls the shared AdListener's onADExposure,
 * and posts the AdExposureListener callback to the view's message queue. The getters read either
 * the ad data itself or its adSlot. The exposure listener is read only when the posted runnable
 * runs, so it has to be set by then to be notified.
 */
package com.meishu.sdk.platform.ms.recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.meishu.sdk.core.ad.recycler.RecyclerAdExtData
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener
import com.meishu.sdk.core.ad.recycler.RecyclerAdUtils
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener
import com.meishu.sdk.core.loader.AdExposureListener
import com.meishu.sdk.core.view.TouchAdContainer
import com.meishu.sdk.core.view.TouchPositionListener
import com.meishu.sdk.meishu_ad.nativ.AdListener

class MeishuRecyclerAdExtDataAdapter(
    private val adWrapper: MeishuAdNativeExtWrapper,
    private val nativeAdData: com.meishu.sdk.meishu_ad.nativ.NativeAdData,
    private val adListener: AdListener
): RecyclerAdExtData {

    /**
     * Set by setOnAdExposureListener and read only inside the runnable posted from bindAdToView.
     */
    private var listener : AdExposureListener? = null
    override fun bindAdToView(
        context: Context?,
        container: ViewGroup?,
        clickableViews: MutableList<View>?,
        recylcerAdInteractionListener: RecylcerAdInteractionListener?
    ) {
        // Called before the parent is read, so the swap below works on whatever RecyclerAdUtils
        // leaves in place.
        RecyclerAdUtils.removeTouchAdContainer(container)
        // A null or detached container leaves parent null; the ad is then bound to the container
        // itself with no touch wrapper.
        var parent = container?.parent as? ViewGroup
        var newContainer: ViewGroup? = container
        if (parent != null) {
            // Wrap the container in a TouchAdContainer that takes its place in the parent
            val lp = container?.layoutParams
            // The container fills the wrapper, and the wrapper takes the container's old layout
            // params and index. The parent's layout is kept that way.
            val newLp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val index = parent.indexOfChild(container)
            parent.removeView(container)
            // The container is non-null here because parent was read from it.
            val touchAdContainer = TouchAdContainer(container!!.context)
            touchAdContainer.setTouchPositionListener(TouchPositionListener(nativeAdData))
            touchAdContainer.addView(container, newLp)
            // Copying the id lets lookups by id in the parent find the wrapper.
            touchAdContainer.id = container.id
            parent.addView(touchAdContainer, index, lp)
            newContainer = touchAdContainer
        }
        nativeAdData.bindAdToView(
            context, newContainer, clickableViews,
            MeishuInteractionListenerAdapter(nativeAdData, recylcerAdInteractionListener)
        )

        // This goes to the wrapper's listener, so only the first bind among ads from one load
        // sends monitor URLs.
        adListener?.onADExposure()

        // Posting delays the callback until the bind has returned and the view's queue reaches it.
        newContainer!!.post(object : Runnable {
            override fun run() {
                listener?.onAdExposure()
            }
        })
    }

    override fun bindMediaView(
        mediaView: ViewGroup?,
        recyclerAdMediaListener: RecyclerAdMediaListener?
    ) {
        // Old children are cleared first; mediaView must be non-null.
        mediaView!!.removeAllViews()
        nativeAdData.bindMediaView(mediaView, MeishuAdMediaListenerAdapter(adWrapper.activity, adWrapper.adSlot, recyclerAdMediaListener))
    }

    /**
     * mute, unmute and replay use this value to decide whether a media view exists.
     */
    override fun getAdPatternType(): Int {
        return nativeAdData.adPatternType
    }

    /**
     * Width and height come from the slot rather than from the ad data.
     */
    override fun getWidth(): Int {
        return nativeAdData.adSlot.width
    }

    override fun getAdView(): View? {
        return nativeAdData.adView
    }

    override fun destroy() {
    }

    /**
     * Icon, content, action text, package, app name and source fields come from the slot. Title,
     * description, images and interaction type come from the ad data.
     */
    override fun getIconUrl(): String? {
        return nativeAdData.adSlot.iconUrl
    }

    override fun getIconTitle(): String? {
        return nativeAdData.adSlot.iconTitle
    }

    override fun getTitle(): String? {
        return nativeAdData.title
    }

    override fun getDesc(): String? {
        return nativeAdData.desc
    }

    override fun getContent(): String? {
        return nativeAdData.adSlot.content
    }

    override fun getImgUrls(): Array<String>? {
        return nativeAdData.imgUrls
    }

    override fun getActionText(): String? {
        return nativeAdData.adSlot.actionText
    }

    override fun getInteractionType(): Int {
        return nativeAdData.interactionType
    }

    override fun getHeight(): Int {
        return nativeAdData.adSlot.height
    }

    override fun getPackageName(): String? {
        return nativeAdData.adSlot.packageName
    }

    override fun getAppName(): String? {
        return nativeAdData.adSlot.appName
    }

    override fun getFromLogo(): String? {
        return nativeAdData.adSlot.fromLogo
    }

    override fun getFrom(): String? {
        return nativeAdData.adSlot.from
    }

    /**
     * Storing the listener triggers nothing; it takes effect when the posted runnable from
     * bindAdToView runs.
     */
    override fun setOnAdExposureListener(listener: AdExposureListener) {
        this.listener = listener
    }

    // Pattern type 2 is a video ad
    override fun mute() {
        // For any other pattern type this call does nothing, and the same holds for unmute and
        // replay.
        if (adPatternType  == 2) {
            nativeAdData.getMediaView().mute()
        }
    }

    override fun unmute() {
        if (adPatternType  == 2) {
            nativeAdData.getMediaView().unmute()
        }
    }

    override fun replay() {
        if (adPatternType  == 2) {
            nativeAdData.getMediaView().replay()
        }
    }
}
