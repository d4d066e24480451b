/*
 * Parses the raw JSON answer into a BaseListModel itself; success shows the code_sent string, a
 * refusal the server's message, and a network failure the generic failure string, ignoring its
 * details.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONObject;

/**
 * The answer to sending the code once more: its message, or the failure.
 */
class SendAgainCallback extends RequestCallback<JSONObject> {

	private final BaseActivity activity;

	SendAgainCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JSONObject json) {
		BaseListModel result = new BaseListModel();
		result.parse(json);
		activity.showToast(result.isSuccess() ? activity.getString(R.string.code_sent) : result.getMessage());
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
