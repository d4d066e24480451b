/*
 * Hosts an in-app browser on a platform WebView. It loads the URL, and shows the optional title,
 * given in intent extras. initViews binds the view, attaches the chrome, view and download clients
 * and applies settings; initData then loads the page, so initViews has to run first. Back presses
 * step through page history before leaving. setTitle passes page titles through only when the
 * intent supplied no title.
 */
package com.obvivex.active.activity.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.ActionBar;
import com.obvivex.log.Logger;
import com.obvivex.active.activity.R;

/**
 * 内置浏览器
 */
public class WebActivity extends BaseActivity  {
	
	protected WebView webView;
	protected String url;

	private String title;
	boolean titleVisible = true;
	
	private boolean showMenu = true;
	
	WebChromeClient chromeClient = new WebActivityChromeClient(this);
	
	WebViewClient webViewClient = new WebActivityViewClient(this);
	
	DownloadListener downloadListener = new WebActivityDownloadListener(this);
	
	/**
	 * Turns off caching, fits wide pages to the screen, lets scripts open windows and blocks
	 * network images. JavaScript is enabled last, inside a try, so that a failure there is logged
	 * instead of stopping setup.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	protected void initWebViewParams2(WebView web){
		web.setDownloadListener(downloadListener);
		WebSettings webSettings = web.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setBlockNetworkImage(true);
		try{
			webSettings.setJavaScriptEnabled(true);
		}catch (Exception e) {
			Logger.error("MainApp", "WebActivity initWebViewParams(...) setJavaScriptEnabled(...) err|"+e.toString(), e);
		}
	}
	
	/**
	 * Pushes the current page title to setTitle, which drops it when a title came from the intent.
	 */
	protected void onPageStarted(WebView view, String url, Bitmap favicon) {
		setTitle(view.getTitle());
	}
	
	protected void onPageFinished(WebView view, String url) {
		setTitle(view.getTitle());
	}
	
	/**
	 * Only URLs beginning with "http" (which also covers "https") are loaded in this same view and
	 * reported as handled. Null or any other scheme returns false; for example, "mailto:x" is not
	 * loaded here.
	 */
	protected boolean shouldLoadUrl(WebView view, String url){
		boolean shouldOverrideUrl = false;
		if(url!=null&&url.indexOf("http")==0){
			view.loadUrl(url);
			shouldOverrideUrl = true;
		}
		return shouldOverrideUrl;
	}
	
	@Override
	public boolean a(com.actionbarsherlock.a.d menu) {
		menu.b();
		// showMenu comes from the key_has_menu extra, which defaults to true.
		if(showMenu){
			menu.a(R.string.close).a(R.id.menu_item).b(R.drawable.title_close).a(true).d(1);
		}
		return super.a(menu);
	}
	
	@Override
	public boolean a(com.actionbarsherlock.a.f item) {
		switch (item.b()) {
		// Selecting the menu_item entry closes the page.
		case R.id.menu_item:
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
		tabs.getViewTreeObserver().addOnGlobalLayoutListener(new WebActivityLayoutListener(this, tabs, actionBarView, actionBar));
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
		super.initData();
		Intent intent = getIntent();
		// A value already in url takes precedence over the key_url extra.
		if(TextUtils.isEmpty(url))url = intent.getStringExtra("key_url");
		title = intent.getStringExtra("key_title");
		// A non-empty title is shown right away, and because this.title is now set, setTitle
		// ignores page titles from then on.
		if(!TextUtils.isEmpty(title))super.showTitle(title, true);
		showMenu = intent.getBooleanExtra("key_has_menu", true);
		webView.loadUrl(url);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_web;
	}
	
	@Override
	public void initViews() {
		webView = (WebView) findViewById(R.id.web_view);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);
		// Background color and alpha 0 make the view transparent until the page draws.
		webView.setBackgroundColor(0);
		webView.getBackground().setAlpha(0);
		initWebViewParams2(webView);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		a(2L);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	@SuppressWarnings("deprecation")
	protected void onDestroy() {
		// The view is detached from its parent before destroy; any exception in this cleanup is
		// logged instead of thrown.
		super.onDestroy();
		try {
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
	public void setTitle(CharSequence title) {
		// Page titles pass through only when no key_title extra was given.
		if(TextUtils.isEmpty(this.title)){
			super.setTitle(title);
		}
	}
}
