/*
 * Holds build-wide constants: the ad SDK app id, a position id per ad format, the analytics and
 * Bugly keys, the web entry URL and the AD_DEBUG build flag. Position ids must match ad slots
 * configured on the server.
 */
package com.torvolio.ad.config;

import com.torvolio.ad.BuildConfig;

public interface Configs {
    /**
     * 美数基础api
     * 目前：美数后台广告id（激励视频 banner 插屏 原生(暂时无)）
     * 注：在调用广告类的时候请确保服务器端已经配置对应id的广告位
     */

    Boolean isAdDebug = BuildConfig.AD_DEBUG;
    String APP_ID = "YOUR_MEISHU_APP_ID";
    String CODE_ID_SPLASH = "";
    String CODE_ID_REWARD_VIDEO = "1026967";
    String CODE_ID_INTERSTITIAL = "1026968";
    String CODE_ID_BANNER = "1026969";
    String CODE_ID_NEWS = "null";
    /**
     * 渠道包名
     */
    String CODE_FLS_CHANNEL = "";

    /**
     * 友盟移动统计SDKappkey
     */
    String YouMeng_Id = "YOUR_UMENG_APP_KEY";

    String WebUrl = "http://www.app.example/h5/#/pages/site/login";


    String WX_APP_ID = "";
    String Bugly_Id = "YOUR_BUGLY_APP_ID";


}
