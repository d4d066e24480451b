package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.view.View;

/**
 * 添加 a withdrawal account, while there are fewer than maxAccounts; the list loads again after.
 */
class AddAccountClickListener implements View.OnClickListener {

	private final PaymentManagerActivity activity;

	AddAccountClickListener(PaymentManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.accounts.size() >= PaymentManagerActivity.maxAccounts) {
			activity.showToast("最多添加" + PaymentManagerActivity.maxAccounts + "个收款账户");
			return;
		}
		activity.startActivityForResult(new Intent(activity, AddPaymentAccountActivity.class), 1);
	}
}
