package com.obvivex.active.http;

/**
 * HTTP操作代理工具类
 *
 * 
 */
public final class HttpProxy {
    
    /** 
     * HTTP POST方法操作.
     *
     * @param absReq 抽象的HTTP请求对象
     * @return 执行结果
     */
    public static HttpRes post(AbsRequst absReq) {
        // The resend cap defaults to Configurations.MAX_RESEND_COUNT, which is 0 until assigned.
        return HttpProxy.post(absReq, Configurations.MAX_RESEND_COUNT);
    }
    
    /** 
     * HTTP POST方法操作.
     *
     * @param absReq 抽象的HTTP请求对象
     * @param maxResendCount 最大重发次数
     * @return 执行结果
     */
    public static HttpRes post(AbsRequst absReq, int maxResendCount) {
        // The first attempt is counted as send number 1.
        return HttpProxy.post(absReq, 1, maxResendCount);
    }
    
    /** 
     * HTTP POST方法操作.
     *
     * @param absReq 抽象的HTTP请求对象
     * @param curSendCount 当前发送次数
     * @param maxResendCount 最大重发次数
     * @return 执行结果
     */
    public static HttpRes post(AbsRequst absReq, int curSendCount, int maxResendCount) {
        // The counts pass through unchanged and HttpSend does the actual sending.
        return HttpSend.sendPostMsg(absReq, curSendCount, maxResendCount);
    }

    /**
     * The GET overloads mirror the POST chain: configured cap, then start at count 1.
     */
    public static HttpRes get(AbsRequst absReq) {
        return HttpProxy.get(absReq, Configurations.MAX_RESEND_COUNT);
    }

    public static HttpRes get(AbsRequst absReq, int maxResendCount) {
        return HttpProxy.get(absReq, 1, maxResendCount);
    }

    public static HttpRes get(AbsRequst absReq, int curSendCount, int maxResendCount) {
        return HttpSend.sendGetMsg(absReq, curSendCount, maxResendCount);
    }
}
