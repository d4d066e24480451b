/*
 * Fixed user-facing messages for unknown, network and server-side failures.
 */
package com.obvivex.active.http;

/**
 * 错误信息
 * 
 */
public class ErrorInfo {
    public static final String UNKNOWN_ERROR = "未知错误";
    public static final String NETWORK_EXCEPTION = "网络连接异常，请检查您的网络";
    public static final String SERVER_EXCEPTION = "服务器忙，请稍后重试";

}
