package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

/**
 * My personality labels saved: the page that opened my info refreshes; a failure is told.
 */
class AddCharacterHandler extends RequestCallback<BaseListModel> {

	private final MyInfoActivity activity;

	AddCharacterHandler(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		activity.isRefresh = true;
	}
}
