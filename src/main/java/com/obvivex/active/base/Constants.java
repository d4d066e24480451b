/*
 * Holds the app's shared keys and codes: string keys for stored settings and passed values, and
 * int codes for the merchant role, activity type, like type, welfare state and welfare list type.
 * It also holds a default image for sharing.
 */
package com.obvivex.active.base;

/**
 * 常量
 */
public class Constants {

    // 偏好设置中的账号和密码
    public static final String USER_ACOUNT = "UserAcount";
    public static final String USER_PWD = "UserPwd";

    // 第三方登录的传值键
    public static final String IS_THIRD_PARTY_LOGIN = "IsThirdPartyLogin";
    public static final String USER_INFO = "UserInfo";
    public static final String IMAGEID = "ImageId";
    public static final String NAME = "Name";
    public static final String PHONE_NUMBER = "PhoneNumber";

    // 商家角色
    public static final int ROLEID = 2;

    // 活动类型
    public static final int PUBLIC_ACTIVE = 1;
    public static final int PERSONAL_ACTIVE = 2;

    // 点赞类型
    public static final int COMMENT_PRISE = 1;
    public static final int TOPIC_PRISE = 2;
    public static final int WELARE_PRISE = 3;

    // 福利状态
    public static final int WILL_START = 0;
    /**
     * Each welfare state has its own value from 0 to 3, so states can be compared with == or
     * switched on.
     */
    public static final int STARTING = 1;
    public static final int HAD_OVER = 2;
    public static final int PAST = 3;

    // 福利列表类型
    public static final int FIVE = 5;
    public static final int EVERY_DAY = 6;

    // 分享的默认图片
    public static final String SHARE_DEFULT_IMAGE = "http://localhost/share.png";
}
