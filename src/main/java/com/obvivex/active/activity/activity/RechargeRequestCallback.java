/*
 * The created order comes back as the Data object. It is parsed into a RechargeInfo and handed to
 * WalletRechargeActivity.showRechargeDialog. A server refusal shows the server's message, and a
 * network failure shows a fixed text.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.data.RechargeInfo;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

/**
 * The recharge order was made: it is paid; a refusal is told.
 */
class RechargeRequestCallback extends RequestCallback<BaseListModel> {

	private final WalletRechargeActivity activity;

	RechargeRequestCallback(WalletRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		// A refused order stops here, so no dialog opens.
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		WalletRechargeActivity.showRechargeDialog(activity, RechargeInfo.fromJson(result.getDataObject()));
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
