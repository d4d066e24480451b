/*
 * Receives the wallet answer for WalletActivity. An accepted answer is parsed into a WalletInfo
 * and posted to the activity's handler as SHOW_WALLET, the message WalletHandlerCallback turns
 * into loadAccount. A refusal or a network failure marks the LoadView failed and shows the
 * server's message or the network-failure text.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.WalletInfo;
import com.obvivex.active.activity.widget.LoadView;
import com.obvivex.httplibrary.RequestCallback;

/**
 * The wallet's data: handed to the wallet's handler to be shown; a failure shows the LoadView failed.
 */
class WalletDataCallback extends RequestCallback<BaseListModel> {

	private final WalletActivity activity;

	WalletDataCallback(WalletActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.loadView.setState(LoadView.STATE_FAILED);
			activity.showToast(result.getMessage());
			return;
		}
		// Posting through the handler moves the display out of this callback and onto the
		// handler's looper.
		activity.handler.obtainMessage(WalletHandlerCallback.SHOW_WALLET, WalletInfo.fromJson(result.getDataObject())).sendToTarget();
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.loadView.setState(LoadView.STATE_FAILED);
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
