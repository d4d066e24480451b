/*
 * The raw JSON answer is parsed into a BaseListModel here. A refusal shows the server's message, a
 * network failure shows a fixed text, and success returns to LoginOrRegisterActivity.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONObject;

/**
 * After the new password was set: back to the login screen, to log in with it.
 */
class ResetPasswordCallback extends RequestCallback<JSONObject> {

	private final FindPwdSecendActivity activity;

	ResetPasswordCallback(FindPwdSecendActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JSONObject json) {
		BaseListModel result = new BaseListModel();
		result.parse(json);
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		activity.showToast("密码已重置，请用新密码登录");
		Intent intent = new Intent(activity, LoginOrRegisterActivity.class);
		// With CLEAR_TOP, a login screen already in the task comes forward and the screens above
		// it close. This screen is finished as well.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
