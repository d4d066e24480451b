/*
 * Base for objects whose methods a bridged web page calls. Results given as maps are wrapped in a
 * JSONObject and sent back to the page as a string through the dsbridge completion handler, on the
 * UI thread of the held activity.
 */
package com.torvolio.ad.core;

import android.app.Activity;

import org.json.JSONObject;

import java.util.Map;

import wendu.dsbridge.CompletionHandler;

/**
 * 网页可调用的本机接口的基类：把结果转成JSON交回网页
 */
public class BaseApi {
    protected Activity mActivity;

    public BaseApi(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 文本结果
     */
    protected void getMsg(Map<String, String> data, CompletionHandler<String> handler) {
        complete(new JSONObject(data), handler);
    }

    /**
     * 任意值结果
     */
    protected void getMsgObject(Map<String, Object> data, CompletionHandler<String> handler) {
        complete(new JSONObject(data), handler);
    }

    private void complete(final JSONObject result, final CompletionHandler<String> handler) {
        // Because of runOnUiThread, subclasses may call getMsg or getMsgObject from worker
        // threads.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.complete(result.toString());
            }
        });
    }
}
