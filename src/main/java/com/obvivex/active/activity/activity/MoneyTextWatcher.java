package com.obvivex.active.activity.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the recharge money to two decimals and lets the confirm button be pressed only when some
 * money is written.
 */
class MoneyTextWatcher implements TextWatcher {

	private final WalletRechargeActivity activity;
	private final EditText money;

	MoneyTextWatcher(WalletRechargeActivity activity, EditText money) {
		this.activity = activity;
		this.money = money;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String text = s.toString();
		int dot = text.indexOf('.');
		if (dot >= 0 && text.length() - 1 - dot > 2) {
			money.setText(text.substring(0, dot + 3));
			money.setSelection(dot + 3);
		} else if (text.equals(".")) {
			money.setText("0.");
			money.setSelection(2);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.confirmButton.setEnabled(s.length() > 0);
	}
}
