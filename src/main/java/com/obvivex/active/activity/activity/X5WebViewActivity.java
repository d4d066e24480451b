/*
 * In-app browser built on the X5WebView widget; it loads a URL from intent extras and sends the
 * current user's access token as an extra header. initViews binds the view and attaches its
 * chrome, view and download clients. initData then registers a WebJsInterface under the name
 * aroundMarketInterface and loads the page, so initViews has to run first. A UMShareAPI instance
 * created in onCreate receives every activity result. Back presses step through page history, and
 * slide-back is turned off.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.obvivex.log.Logger;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.js.WebJsInterface;
import com.obvivex.active.activity.widget.x5webview.X5WebView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 内置浏览器
 */
public class X5WebViewActivity extends BaseActivity  {
	
	protected String url;

	private String title;
	boolean titleVisible = true;
	
	private boolean showMenu = true;

	/**
	 * Reset to 0 on every resume.
	 */
	int reloadFlag;

	/**
	 * Set in onCreate before super.onCreate, so it exists before any activity result comes back.
	 */
	private UMShareAPI shareApi = null;

	    
	private WebChromeClient chromeClient = new X5ChromeClient(this);
	
	private WebViewClient webViewClient = new X5ViewClient(this);
	
	DownloadListener downloadListener = new X5DownloadListener(this);
	
	@Override
	public boolean b(com.actionbarsherlock.a.d menu) {
		menu.b();
		menu.a("回到主页").a(R.id.menu_item).e(2);

		return super.b(menu);
	}

	@Override
	public boolean a(com.actionbarsherlock.a.f item) {
		switch (item.b()) {
		case R.id.menu_item:
			// Selecting the menu_item entry closes the page.
			finish();
			break;
		}
		return super.a(item);
	}
	
	@Override
	protected void initActionBarViews(View actionBarView) {
		super.initActionBarViews(actionBarView);
		final ActionBar actionBar=b();
		final View tabs=b().b();
		tabs.getViewTreeObserver().addOnGlobalLayoutListener(new X5LayoutListener(this, tabs, actionBarView, actionBar));
	}

	@Override
	public boolean canSlideBack() {
		// Returning false turns off slide-back for this page, so only back presses or the menu
		// leave it.
		return false;
	}

	@Override
	public void onBackPressed() {
		if(webView!= null && webView.canGoBack()){
			webView.goBack();
		}else{
			super.onBackPressed();
		}
	};
	
	@Override
	public void initData() {
		Intent intent = getIntent();
		// A value already in url takes precedence over the key_url extra.
		if(TextUtils.isEmpty(url))url = intent.getStringExtra("key_url");
		title = intent.getStringExtra("key_title");
		if(!TextUtils.isEmpty(title))super.showTitle(title, true);
		showMenu = intent.getBooleanExtra("key_has_menu", true);

		// The interface is registered before loadUrl so that the page's scripts can reach it from
		// the first load.
		webView.addJavascriptInterface(new WebJsInterface(X5WebViewActivity.this, webView), "aroundMarketInterface");
		Map<String,String> map=new HashMap<>();
		// The token is taken from the logged-in user in AppContext and goes out as the accessToken
		// header with the request.
		map.put("accessToken",AppContext.getInstance().getUser().getAccessToken());
		webView.loadUrl(url,map);

		super.initData();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_x5webview;
	}
	
	X5WebView webView;
	@Override
	public void initViews() {
		webView = (X5WebView) findViewById(R.id.full_web_webview);
		webView.setDownloadListener(downloadListener);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);
		webView.setBackgroundColor(0);
		webView.getBackground().setAlpha(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is also passed to the share API, after the base class has handled it.
		shareApi.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		shareApi = UMShareAPI.get(this );
		a(2L);
		super.onCreate(savedInstanceState);

	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onDestroy() {

		super.onDestroy();
		try {
			// The view is detached from its parent before destroy; any exception in this cleanup
			// is logged instead of thrown.
			ViewGroup parent = (ViewGroup) webView.getParent();
			if(parent!= null){
				parent.removeAllViews();
			}
			webView.removeAllViews();
			webView.destroy();
		} catch (Exception e) {
			Logger.error("MainApp", "WebActivity onDestroy() mWebView err|"+e.toString(), e);
		}
	}

	@Override
	protected void onResume() {
		reloadFlag=0;
		super.onResume();
	}

	@Override
	public void setTitle(CharSequence title) {
		// Page titles pass through only when no key_title extra was given.
		if(TextUtils.isEmpty(this.title)){
			super.setTitle(title);
		}
	}
}
