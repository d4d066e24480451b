/*
 * Runs on the main looper, so the dismissal happens on the UI thread whatever thread sends the
 * message.
 */
package com.obvivex.active.activity.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 takes the wait-rebate screen's loading dialog away.
 */
class MyWaitRebateHandler extends Handler {

	private final MyWaitRebateActivity activity;

	MyWaitRebateHandler(MyWaitRebateActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes, or no dialog yet, are ignored.
		if (msg.what == 1 && activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}
}
