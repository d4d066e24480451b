// Stand-in for the Meishu ad SDK's DefaultHttpGetWithNoHandlerCallback (an ad service, not served): the answer to a tracking call, only logged.
package com.meishu.sdk.core.utils;

public class DefaultHttpGetWithNoHandlerCallback {

    public void onResponse(String url, int code) {
        LogUtil.d("HttpUtil", url + " -> " + code);
    }

    public void onFailure(String url, Exception e) {
        LogUtil.e("HttpUtil", url + " failed: " + e);
    }
}
