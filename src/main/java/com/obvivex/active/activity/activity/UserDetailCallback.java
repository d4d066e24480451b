/*
 * Turns the answer with another user's details into OtherInfoActivity state: on success the parsed
 * user is stored, paging restarts and the posts are requested; a refusal or a network failure
 * marks the LoadView failed, and a refusal also shows the server's message.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.UserInfo2;
import com.obvivex.active.activity.widget.LoadView;
import com.obvivex.httplibrary.RequestCallback;

/**
 * Another user's details: kept, then their first page of posts is asked for.
 */
class UserDetailCallback extends RequestCallback<BaseListModel> {

	private final OtherInfoActivity activity;

	UserDetailCallback(OtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.loadView.setState(LoadView.STATE_FAILED);
			activity.showToast(result.getMessage());
			return;
		}
		// fromJson runs on the data object only after isSuccess, so a refused answer never
		// overwrites userInfo.
		activity.userInfo = UserInfo2.fromJson(result.getDataObject());
		activity.pageIndex = 0;
		activity.requestPostList();
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.loadView.setState(LoadView.STATE_FAILED);
	}
}
