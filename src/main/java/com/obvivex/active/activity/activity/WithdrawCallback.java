package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

/**
 * The withdrawal was submitted: the popup closes and the wallet loads again; a refusal (a wrong code,
 * too much money) is told and the button can be pressed again.
 */
class WithdrawCallback extends RequestCallback<BaseListModel> {

	private final WalletActivity activity;

	WithdrawCallback(WalletActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.withdrawButton.setClickable(true);
			activity.showToast(result.getMessage());
			return;
		}
		activity.showToast(result.getMessage().length() > 0 ? result.getMessage() : "提现申请已提交");
		activity.withdrawPopup.dismiss();
		if (activity.countDownTimer != null) {
			activity.countDownTimer.cancel();
		}
		activity.loadWallet();
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.withdrawButton.setClickable(true);
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
