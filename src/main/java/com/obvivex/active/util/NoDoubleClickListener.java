package com.obvivex.active.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击: a click within MIN_CLICK_DELAY_TIME of the last accepted one is ignored; the
 * accepted ones go to onClickable.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

	public static final int MIN_CLICK_DELAY_TIME = 1000;

	// -1: nothing accepted yet
	private long mLastClickTime = -1;

	@Override
	public final void onClick(View v) {
		long now = SystemClock.elapsedRealtime();
		if (mLastClickTime < 0 || now - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
			mLastClickTime = now;
			onClickable(v);
		}
	}

	public abstract void onClickable(View v);
}
