package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

/**
 * The withdrawal code was asked for: the wait to ask again starts; a failure is told.
 */
class WithdrawCodeCallback extends RequestCallback<BaseListModel> {

	private final WalletActivity activity;

	WithdrawCodeCallback(WalletActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		activity.handler.sendEmptyMessage(WalletHandlerCallback.START_CODE_TIMER);
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
