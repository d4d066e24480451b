// Stand-in for the Meishu ad SDK's AdPlatformError (an ad service, not served): an error from the platform that was to fill the ad.
package com.meishu.sdk.core.loader;

public class AdPlatformError {

    private final int code;
    private final String platform;
    private final String message;

    public AdPlatformError(int code, String platform, String message) {
        this.code = code;
        this.platform = platform;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getPlatform() {
        return platform;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return platform + " " + code + ": " + message;
    }
}
