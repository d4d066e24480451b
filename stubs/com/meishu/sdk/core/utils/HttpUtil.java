// Stand-in for the Meishu ad SDK's HttpUtil (an ad service, not served): makes an ad's tracking call (a GET with the WebView's user agent) in the background; no URL, no call.
package com.meishu.sdk.core.utils;

import android.content.Context;
import android.webkit.WebSettings;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    public static void asyncGetWithWebViewUA(Context context, final String url, final DefaultHttpGetWithNoHandlerCallback callback) {
        if (url == null || url.length() == 0) {
            return;
        }
        String agent;
        try {
            agent = WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            agent = System.getProperty("http.agent");
        }
        final String userAgent = agent;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    if (userAgent != null) {
                        c.setRequestProperty("User-Agent", userAgent);
                    }
                    int code = c.getResponseCode();
                    c.disconnect();
                    callback.onResponse(url, code);
                } catch (Exception e) {
                    callback.onFailure(url, e);
                }
            }
        }).start();
    }
}
