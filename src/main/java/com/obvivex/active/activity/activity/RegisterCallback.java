package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.bean.UserSession;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONObject;

/**
 * After registering: the new user (Data) is logged in, and the interests and characters to choose
 * from are loaded for the next step.
 */
class RegisterCallback extends RequestCallback<JSONObject> {

	private final VerificationCodeActivity activity;

	RegisterCallback(VerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JSONObject json) {
		activity.resetState();
		BaseListModel result = new BaseListModel();
		result.parse(json);
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		AppContext.getInstance().login(UserSession.fromJson(result.getDataObject()));
		activity.loadInterestList();
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.resetState();
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
