// Stand-in for the Meishu ad SDK's NativeAdSlot (an ad service, not served): a native ad slot as the ad service describes it. The stand-in's service sends no tracking URLs, icon, app or source for it.
package com.meishu.sdk.meishu_ad.nativ;

public class NativeAdSlot {

    private final String codeId;
    private final int adCount;
    private final int width;
    private final int height;

    public NativeAdSlot(String codeId, int adCount, int width, int height) {
        this.codeId = codeId;
        this.adCount = adCount;
        this.width = width;
        this.height = height;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** URLs to call when the ads have come. */
    public String[] getResponUrl() {
        return new String[0];
    }

    /** URLs to call when an ad has been seen. */
    public String[] getMonitorUrl() {
        return new String[0];
    }

    public String getIconUrl() {
        return null;
    }

    public String getIconTitle() {
        return null;
    }

    public String getContent() {
        return null;
    }

    public String getActionText() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    public String getAppName() {
        return null;
    }

    public String getFromLogo() {
        return null;
    }

    public String getFrom() {
        return null;
    }
}
