/*
 * Shows a splash ad in a bare frame layout, then replaces the screen with a bridged web view
 * loading Configs.WebUrl once the ad closes or fails. The ToolApi object exposed to the page holds
 * a pending scan handler, which onActivityResult answers with JSON and then clears. Back steps
 * through the page's history before leaving, and the web view is destroyed with the activity.
 */
package com.torvolio.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.torvolio.ad.advertising.defaultAd.SplashAd.FnSplashAdListener;
import com.torvolio.ad.advertising.defaultAd.SplashAd.SplashAd;
import com.torvolio.ad.api.ToolApi;
import com.torvolio.ad.config.Configs;
import com.xuexiang.xqrcode.XQRCode;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * 启动页：先在容器里放开屏广告，广告关闭或加载失败后打开网页版（Configs.WebUrl），网页经ToolApi调用本机功能
 */
public class SplashActivity extends Activity {
    /**
     * ToolApi.qrScan的请求码
     */
    private static final int REQUEST_SCAN = 10001;

    private DWebView webView;
    private ToolApi toolApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        SplashAd.getInstance().loadAd(container, this, new FnSplashAdListener() {
            @Override
            public void onAdLoaded(ISplashAd ad) {
            }

            @Override
            public void onAdError(int code, String message) {
                openWeb();
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClosed() {
                openWeb();
            }
        });
    }

    private void openWeb() {
        // Both the close and the error callbacks lead here, so this check builds the web view only
        // once, and nothing is built while the activity is finishing.
        if (webView != null || isFinishing()) {
            return;
        }
        webView = new DWebView(this);
        webView.setWebViewClient(new WebViewClient());
        toolApi = new ToolApi(webView, this);
        // With a null namespace the page calls ToolApi's methods by their bare names.
        webView.addJavascriptObject(toolApi, null);
        webView.loadUrl(Configs.WebUrl);
        setContentView(webView);
    }

    /**
     * 扫码结果交回网页：{"result": 扫到的文字}，没扫到时{"message": ...}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a result that arrives with no pending page callback, are
        // ignored.
        if (requestCode != REQUEST_SCAN || toolApi == null || toolApi.scanHandle == null) {
            return;
        }
        JSONObject resObj = new JSONObject();
        try {
            // A cancelled scan may come back with null data, so the intent is checked before the
            // text is read; a cancel and a missing text both produce the message form.
            String text = data == null ? null : data.getStringExtra(XQRCode.RESULT_DATA);
            if (resultCode == RESULT_OK && text != null) {
                resObj.put("result", text);
            } else {
                resObj.put("message", "未扫到二维码");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        toolApi.scanHandle.setProgressData(resObj.toString());
        // The handler is cleared after it answers, so a later result with no new qrScan call is
        // dropped by the check above.
        toolApi.scanHandle = null;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
