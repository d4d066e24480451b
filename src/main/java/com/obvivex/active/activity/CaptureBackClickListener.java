/*
 * Click listener that finishes the CaptureActivity given to its constructor, whichever view was
 * clicked.
 */
package com.obvivex.active.activity;

import android.view.View;

import com.obvivex.active.activity.activity.CaptureActivity;

/**
 * 点击退出
 */
class CaptureBackClickListener implements
		android.view.View.OnClickListener {
	final CaptureActivity activity;

	CaptureBackClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
