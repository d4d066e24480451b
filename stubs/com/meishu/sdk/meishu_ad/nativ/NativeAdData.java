// Stand-in for the Meishu ad SDK's NativeAdData (an ad service, not served): one of Meishu's own native ads, drawn by the app (no view or video of its own); clicks on the views bound to it are its clicks.
package com.meishu.sdk.meishu_ad.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.BaseAd;
import com.meishu.sdk.meishu_ad.MediaView;

import java.util.List;

public class NativeAdData extends BaseAd<NativeAdInteractionListener> {

    /** The SDK's pattern for an ad of title, text and picture. */
    public static final int PATTERN_IMAGE = 12;

    private final NativeAdSlot adSlot;
    private final String title;
    private final String desc;

    public NativeAdData(NativeAdSlot adSlot, String title, String desc) {
        this.adSlot = adSlot;
        this.title = title;
        this.desc = desc;
    }

    public void bindAdToView(Context context, ViewGroup container, List<View> clickableViews, NativeAdInteractionListener listener) {
        setInteractionListener(listener);
        if (clickableViews == null) {
            return;
        }
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getInteractionListener() != null) {
                        getInteractionListener().onAdClicked();
                    }
                }
            });
        }
    }

    /** These ads have no video: the media view stays empty. */
    public void bindMediaView(ViewGroup mediaView, NativeAdMediaListener listener) {
    }

    public NativeAdSlot getAdSlot() {
        return adSlot;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /** The stand-in's service has no pictures. */
    public String[] getImgUrls() {
        return new String[0];
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    /** 0: a click opens a page (1 would download an app). */
    public int getInteractionType() {
        return 0;
    }

    public View getAdView() {
        return null;
    }

    public MediaView getMediaView() {
        return null;
    }
}
