/*
 * Displays the page at the "url" extra in a WebView with the header bar hidden and JavaScript
 * enabled. Caching depends on connectivity checked once at load: the normal cache policy when any
 * network reports CONNECTED, cache-only reads otherwise. The app-cache and database paths share
 * one directory under the app's files folder.
 */
package com.obvivex.active.activity.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obvivex.active.activity.R;

public class TermActivity extends BaseActivity {

    private WebView webView;
    private String url;

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_term;
    }

    @Override
    public void initViews() {
        getHeaderBar().hide();
        url = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.webview);
        loadPage();
    }


    private void configureWebSettings(WebSettings webSettings) {
        // 根据cache-control获取数据。
        if (isNetworkConnected(this)) {
            // LOAD_DEFAULT lets the response's cache headers decide between cache and network.
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网的时候只读缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        //开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启database storage API功能
        webSettings.setDatabaseEnabled(true);

        // The same folder serves as both the application cache path and the database path.
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache_term";

        Log.i("cachePath", cacheDirPath);
        //设置 Application Caches 缓存目录
        webSettings.setAppCachePath(cacheDirPath);
        //设置数据库路径
        webSettings.setDatabasePath(cacheDirPath);
        //开启Application H5 Caches 功能
        webSettings.setAppCacheEnabled(true);

    }

    private void loadPage() {
        webView.loadUrl(url);
        // The WebClient receives this activity as its argument.
        webView.setWebViewClient(new WebClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        configureWebSettings(webSettings);
    }

    /**
     * Walks every network entry and returns true at the first one whose state is CONNECTED,
     * logging each entry's state and type on the way. It returns false when the manager is null,
     * when there are no entries, or when none is connected.
     */
    public boolean isNetworkConnected(Context context) {
        boolean b = false;
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager conMan = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan != null) {
            NetworkInfo[] netWorkInfo = conMan.getAllNetworkInfo();
            if (netWorkInfo != null && netWorkInfo.length > 0) {
                for (int i = 0; i < netWorkInfo.length; i++) {
                    System.out.println(i + "===状态===" + netWorkInfo[i].getState());
                    System.out.println(i + "===类型===" + netWorkInfo[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (netWorkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        b = true;
                        break;
                    }
                }
            }
        }
        return b;
    }
}
