// Stand-in for the Meishu ad SDK's SdkAdInfo (an ad service, not served): the ad service's word on which platform slot fills an ad, and the URLs to call when it is asked for (req) and clicked (clk).
package com.meishu.sdk.core.domain;

public class SdkAdInfo {
    public String app_id;
    public String pid;
    public String req;
    public String clk;
}
