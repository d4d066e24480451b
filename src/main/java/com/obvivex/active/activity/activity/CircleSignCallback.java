package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.CircleInfo;
import com.obvivex.httplibrary.RequestCallback;

/**
 * Signing in to a circle for the day: the server's message in a toast and, done, the circle as it now stands on its page.
 */
class CircleSignCallback extends RequestCallback<BaseListModel> {

	private final CircleDetailInfoActivity activity;

	CircleSignCallback(CircleDetailInfoActivity activity) {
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
