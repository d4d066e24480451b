package com.torvolio.ad;

/**
 * 构建配置
 */
public final class BuildConfig {
    /**
     * 广告调试：测试广告并打开广告SDK日志（正式包改为false）
     */
    public static final boolean AD_DEBUG = true;
}
