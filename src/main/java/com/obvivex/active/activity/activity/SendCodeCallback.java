/*
 * Once the server accepts the request to send a reset code, opens the verification screen with
 * findpwd 1 and the same phone; a refusal shows the server's message and stays here.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONObject;

/**
 * After the code to find back the password was sent: goes on to type it in.
 */
class SendCodeCallback extends RequestCallback<JSONObject> {

	private final FindPwdFirstStepActivity activity;
	/**
	 * Kept from the request so the next screen knows which number the code went to.
	 */
	private final String phone;

	SendCodeCallback(FindPwdFirstStepActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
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
		Intent intent = new Intent(activity, VerificationCodeActivity.class);
		intent.putExtra("findpwd", 1);
		intent.putExtra("phone", phone);
		// This screen is not finished, so going back from the code screen returns here.
		activity.startActivity(intent);
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.resetState();
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
