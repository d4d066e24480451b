package com.obvivex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 网页 of a post's HTML content, with JavaScript on.
 */
public class WebView extends android.webkit.WebView {

	public WebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
	}

	public WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
	}
}
