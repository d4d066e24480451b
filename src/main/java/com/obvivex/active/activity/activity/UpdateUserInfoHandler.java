package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

/**
 * One field of my info saved: the page that opened my info refreshes; a failure is told.
 */
class UpdateUserInfoHandler extends RequestCallback<BaseListModel> {

	private final MyInfoActivity activity;

	UpdateUserInfoHandler(MyInfoActivity activity, int type) {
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
