/*
 * Each account row gets its own listener; a tap ends the payment screen with RESULT_OK and the
 * account's phone under "phone", which is all the caller receives of the account.
 */
package com.obvivex.active.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvivex.active.activity.bean.Account;

/**
 * 选择 a withdrawal account: the screen finishes with its phone.
 */
class SelectAccountClickListener implements View.OnClickListener {

	private final PaymentManagerActivity activity;
	private final Account account;

	SelectAccountClickListener(PaymentManagerActivity activity, Account account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("phone", account.getPhone()));
		activity.finish();
	}
}
