// Stand-in for the Meishu ad SDK's RecyclerAdData (an ad service, not served): one native ad of a recycler ad load, for the app to draw in its list.
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface RecyclerAdData {
    /** Binds the ad to the app's views: clicks on clickableViews are the ad's clicks. */
    void bindAdToView(Context context, ViewGroup container, List<View> clickableViews, RecylcerAdInteractionListener listener);

    /** Puts the ad's video into mediaView. */
    void bindMediaView(ViewGroup mediaView, RecyclerAdMediaListener listener);

    String getTitle();

    String getDesc();

    String getContent();

    String getIconUrl();

    String getIconTitle();

    String[] getImgUrls();

    int getAdPatternType();

    int getInteractionType();

    int getWidth();

    int getHeight();

    String getFromLogo();

    String getFrom();

    String getActionText();

    String getAppName();

    String getPackageName();

    /** The ad's own view, when the platform draws it; null when the app draws the ad. */
    default View getAdView() {
        return null;
    }

    void mute();

    void unmute();

    void replay();

    void destroy();
}
