package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

/**
 * The answer to poking another user: poked, the count grows and the poke text says so.
 */
class AddClickCallback extends RequestCallback<BaseListModel> {

	private final OtherInfoActivity activity;

	AddClickCallback(OtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		activity.chuoed = true;
		activity.chuoCount++;
		activity.chuoText.setText("戳过了 " + activity.chuoCount);
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(msg);
	}
}
