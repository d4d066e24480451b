package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

/**
 * The answer to saving a receiving address: saved closes the screen, else the server's message.
 */
class AddressSubmitCallback extends RequestCallback<BaseListModel> {

	private final EditAddressActivity activity;

	AddressSubmitCallback(EditAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (result.isSuccess()) {
			activity.showToast("地址已保存");
			activity.setResult(EditAddressActivity.RESULT_OK);
			activity.finish();
		} else {
			activity.showToast(result.getMessage());
		}
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(msg);
	}
}
