package com.obvivex.active.http;

/**
 * 抽象HTTP响应对象; JsonUtil.parseBaseResponse fills the envelope fields (IsSuccess, Code, Msg, Str,
 * and StartIndex/DataCount of a paged Data).
 */
public abstract class AbsResponse {

    public boolean mIsSuccess;

    public int mCode;

    public String mMsg;

    public String mStr;

    public int mStartIndex;

    public int mDataCount;

    /**
     * 解析响应消息.
     *
     * @param content 响应内容
     * @return whether the content was read
     */
    public abstract boolean parseCorrectMsg(String content);
}
