/*
 * Handles downloads for the X5 web view the same way WebActivityDownloadListener does: the URL
 * goes out in an ACTION_VIEW intent, the size, type and headers are ignored, and a toast is shown
 * when no app accepts the intent.
 */
package com.obvivex.active.activity.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * A download of the X5 web screen is handed to the phone's browser.
 */
class X5DownloadListener implements DownloadListener {

	private final X5WebViewActivity activity;

	X5DownloadListener(X5WebViewActivity activity) {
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
