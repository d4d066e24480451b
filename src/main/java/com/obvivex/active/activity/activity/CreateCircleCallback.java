package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.CircleInfo;
import com.obvivex.httplibrary.RequestCallback;

/**
 * Joining a circle: the server's message in a toast and, done, the circle as it now stands on its page.
 * Quitting it and signing in to it for the day are answered the same way (BackCircleCallback, CircleSignCallback).
 */
class CreateCircleCallback extends RequestCallback<BaseListModel> {

	private final CircleDetailInfoActivity activity;

	CreateCircleCallback(CircleDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		activity.showToast(result.getMessage());
		if (result.isSuccess()) {
			CircleDetailCallback.show(activity, CircleInfo.fromJson(result.getDataObject()));
		}
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
