package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.utils.PaymentHelper;

/**
 * The recharge's payment: paid, the screen finishes; else the outcome is told.
 */
class RechargePayListener implements PaymentHelper.PayListener {

	private final WalletRechargeActivity activity;

	RechargePayListener(WalletRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(boolean paid, String message) {
		activity.showToast(paid ? "充值成功" : message);
		if (paid) {
			activity.finish();
		}
	}
}
