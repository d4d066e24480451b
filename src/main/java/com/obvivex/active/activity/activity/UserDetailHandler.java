/*
 * Shows MyInfoActivity's own details when the answer is accepted, wrapping its data object in a
 * UserDetail; a refusal shows only the server's message.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.UserDetail;
import com.obvivex.httplibrary.RequestCallback;

/**
 * My info loaded: it is shown.
 */
class UserDetailHandler extends RequestCallback<BaseListModel> {

	private final MyInfoActivity activity;

	UserDetailHandler(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		activity.showUserInfo(new UserDetail(result.getDataObject()));
	}
}
