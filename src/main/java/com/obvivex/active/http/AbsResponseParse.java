package com.obvivex.active.http;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.util.StringUtil;

/**
 * 响应解析: a failed request, or a response whose IsSuccess is false, goes to the handler as
 * errorWhat with the message text; a successful one goes to doRightLogic.
 */
public abstract class AbsResponseParse<T extends AbsResponse> {

    protected HttpRes httpRes;

    protected int errorWhat;

    public Handler handler;

    public AbsResponseParse(HttpRes httpRes, int errorWhat, Handler handler) {
        this.httpRes = httpRes;
        this.errorWhat = errorWhat;
        this.handler = handler;
    }

    public void parseRes(T absRes) {
        if (httpRes.isException() || StringUtil.isNull(httpRes.getContent())) {
            sendError(httpRes.getStatusCode() >= 500 ? ErrorInfo.SERVER_EXCEPTION : ErrorInfo.NETWORK_EXCEPTION);
        } else if (!absRes.parseCorrectMsg(httpRes.getContent())) {
            sendError(ErrorInfo.UNKNOWN_ERROR);
        } else if (!absRes.mIsSuccess) {
            sendError(StringUtil.isNull(absRes.mMsg) ? ErrorInfo.UNKNOWN_ERROR : absRes.mMsg);
        } else {
            doRightLogic(absRes);
        }
    }

    private void sendError(String text) {
        Message msg = handler.obtainMessage();
        msg.what = errorWhat;
        msg.obj = text;
        msg.sendToTarget();
    }

    public abstract void doRightLogic(T absRes);
}
