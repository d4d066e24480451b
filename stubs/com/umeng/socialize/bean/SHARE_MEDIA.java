// Stand-in for Umeng's social SDK platforms (sign-in service, not to be had here).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA
}
