/*
 * Hands downloads started in WebActivity's web view to another app through an ACTION_VIEW intent
 * on the URL. Only the URL is used, and if no app can take it a toast says so.
 */
package com.obvivex.active.activity.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download is handed to the phone's browser.
 */
class WebActivityDownloadListener implements DownloadListener {

	private final WebActivity activity;

	WebActivityDownloadListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			activity.showToast("没有可以下载的浏览器");
		}
	}
}
