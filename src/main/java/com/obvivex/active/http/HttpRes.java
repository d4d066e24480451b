/*
 * Carries one HTTP call's outcome to AbsResponseParse, which treats a set exception flag or empty
 * content as failure and picks the server-error text for status 500 or above.
 */
package com.obvivex.active.http;

/**
 * HTTP执行结果
 */
public class HttpRes {

    // 状态码
    private int statusCode;

    // 响应内容
    private String content;

    // 是否发生异常
    private boolean exception;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isException() {
        return exception;
    }

    public void setException(boolean exception) {
        this.exception = exception;
    }
}
