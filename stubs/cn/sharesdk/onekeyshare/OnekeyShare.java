// Stand-in for ShareSDK's OnekeyShare (sharing UI and service, not to be had here): keeps what it is given and records each share shown, readable through shared().
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shown instances stay in the static list for the life of the process, as this class removes none;
 * iterate over shared() while synchronized on it.
 */
public class OnekeyShare {

    private static final List<OnekeyShare> SHARED = Collections.synchronizedList(new ArrayList<OnekeyShare>());

    private boolean ssoDisabled;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;

    /** Every share shown so far, oldest first. */
    public static List<OnekeyShare> shared() {
        return SHARED;
    }

    /**
     * This only sets the flag that isSSODisabled reads; no authorization happens here.
     */
    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** Records this share; no sharing screen opens. */
    public void show(Context context) {
        SHARED.add(this);
    }

    public boolean isSSODisabled() {
        return ssoDisabled;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getComment() {
        return comment;
    }

    public String getSite() {
        return site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    @Override
    public String toString() {
        return "OnekeyShare{title=" + title + ", text=" + text + ", url=" + url + "}";
    }
}
