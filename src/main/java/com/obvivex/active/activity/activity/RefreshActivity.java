/*
 * Plain Activity that hosts a web view with a title text and three buttons. onCreate gives the
 * title text to the web view, loads a fixed start page, then attaches refresh, back and home
 * listeners, each of which receives this activity.
 */
package com.obvivex.active.activity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.widget.x5webview.X5WebView;

public class RefreshActivity extends Activity{

	X5WebView webView;
	TextView titleText;

	/**
	 * One local is reused for all three buttons. Each listener receives the activity, not the
	 * button.
	 */
	private void bindButtons(){
		Button btn;
		btn = (Button) findViewById(R.id.bt_filechooser_flush);
		btn.setOnClickListener(new RefreshFlushListener(this));
		btn = (Button) findViewById(R.id.bt_filechooser_back);
		btn.setOnClickListener(new RefreshBackListener(this));
		btn = (Button) findViewById(R.id.bt_filechooser_home);
		btn.setOnClickListener(new RefreshHomeListener(this));		
	}
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.refresh_layout);

    	webView = (X5WebView) findViewById(R.id.web_filechooser);
    	titleText = (TextView) findViewById(R.id.refreshText);
    	// Handed over before loadUrl, so the web view already has the title view on its first
    	// load.
    	webView.setTitle(titleText);
    	webView.loadUrl("http://app.html5.qq.com/navi/index");
    	bindButtons();
	}
    
 
}
