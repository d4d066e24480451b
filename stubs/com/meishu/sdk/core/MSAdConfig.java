// Stand-in for the Meishu ad SDK's MSAdConfig (an ad service, not served): the app's settings for the SDK.
package com.meishu.sdk.core;

public class MSAdConfig {

    private final String appId;
    private final boolean test;
    private final boolean debug;
    private final int downloadConfirm;

    private MSAdConfig(Builder builder) {
        appId = builder.appId;
        test = builder.test;
        debug = builder.debug;
        downloadConfirm = builder.downloadConfirm;
    }

    public String getAppId() {
        return appId;
    }

    /** Test ads: the ads say they are tests. */
    public boolean isTest() {
        return test;
    }

    /** The SDK logs what it does. */
    public boolean isEnableDebug() {
        return debug;
    }

    public int getDownloadConfirm() {
        return downloadConfirm;
    }

    public static class Builder {
        private String appId;
        private boolean test;
        private boolean debug;
        private int downloadConfirm = 1;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder isTest(boolean test) {
            this.test = test;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder downloadConfirm(int downloadConfirm) {
            this.downloadConfirm = downloadConfirm;
            return this;
        }

        public MSAdConfig build() {
            return new MSAdConfig(this);
        }
    }
}
