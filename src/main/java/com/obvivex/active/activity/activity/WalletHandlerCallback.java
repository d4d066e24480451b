package com.obvivex.active.activity.activity;

import android.os.Handler;
import android.os.Message;

import com.obvivex.active.activity.model.WalletInfo;

/**
 * The wallet's messages: SHOW_WALLET shows the wallet of msg.obj, START_CODE_TIMER counts down to
 * asking for the withdrawal code again.
 */
class WalletHandlerCallback implements Handler.Callback {

	static final int SHOW_WALLET = 1;
	static final int START_CODE_TIMER = 2;

	private final WalletActivity activity;

	WalletHandlerCallback(WalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case SHOW_WALLET:
			activity.loadAccount((WalletInfo) msg.obj);
			return true;
		case START_CODE_TIMER:
			if (activity.countDownTimer != null) {
				activity.countDownTimer.cancel();
			}
			activity.countDownTimer = activity.new WithdrawCodeTimer(60000, 1000);
			activity.countDownTimer.start();
			return true;
		default:
			return false;
		}
	}
}
