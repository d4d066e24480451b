/*
 * Shows the service agreement by reusing the about-us layout. It hides that layout's own content
 * block and shows its WebView instead. The WebView loads an HTML page bundled in the app's assets,
 * and the title comes from a string resource.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.base.BaseActivity;

public class AbuotServerAactivity extends BaseActivity {
    private TextView mTvTitle;
    private LinearLayout mLayoutL;
    private WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mTvTitle.setText(getString(R.string.obvivex_serve_agreement));

        mLayoutL = (LinearLayout) findViewById(R.id.layout);
        // Hiding this block leaves only the title bar and the WebView visible in the shared
        // layout.
        mLayoutL.setVisibility(android.view.View.GONE);

        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.setVisibility(android.view.View.VISIBLE);
        // The bundled page is decoded as GBK, so its bytes must be saved in that encoding or the
        // Chinese text will show garbled.
        mWebView.getSettings().setDefaultTextEncodingName("gbk");

        mWebView.loadUrl("file:///android_asset/yinsi.html");
    }

    /**
     * [子类实现 数据加载]
     */
    @Override
    public void LoadingData() {

    }

    /**
     * 获取布局资源
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
