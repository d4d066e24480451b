package com.obvivex.active.activity.activity;

import android.os.Looper;

import com.obvivex.active.activity.widget.KeyboardLayout;

/**
 * The keyboard on the post screen: shown, the panels close and the screen waits (message 2);
 * hidden, it leaves the waiting state (message 1).
 */
class KeyboardStateListener implements KeyboardLayout.OnKeyboardStateChangedListener {

	private final SendPostActivity activity;

	KeyboardStateListener(SendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyBoardStateChange(int state) {
		if (activity.handler == null) {
			activity.handler = activity.new PostMessageHandler(Looper.getMainLooper());
		}
		if (state == KeyboardLayout.KEYBOARD_STATE_SHOW) {
			activity.handler.sendEmptyMessage(2);
		} else if (state == KeyboardLayout.KEYBOARD_STATE_HIDE) {
			activity.handler.obtainMessage(1, "false").sendToTarget();
		}
	}
}
