/*
 * Handles the server's check of the password-recovery code for VerificationCodeActivity. Either
 * way the screen's state is reset first. A refused code or a network failure shows a message and
 * the screen stays; an accepted code opens FindPwdSecendActivity with the phone and the code, then
 * closes this screen.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONObject;

/**
 * After the code to find back the password was checked: goes on to set the new password.
 */
class ValidateCodeCallback extends RequestCallback<JSONObject> {

	private final VerificationCodeActivity activity;

	ValidateCodeCallback(VerificationCodeActivity activity) {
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
		// The phone comes from the intent that started this screen, and the code from the input
		// field as it reads at this moment.
		Intent intent = new Intent(activity, FindPwdSecendActivity.class);
		intent.putExtra("phone", activity.getIntent().getStringExtra("phone"));
		intent.putExtra("code", activity.codeInput.getText().toString());
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.resetState();
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
