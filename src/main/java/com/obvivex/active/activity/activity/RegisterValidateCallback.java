package com.obvivex.active.activity.activity;

import android.content.Intent;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONObject;

/**
 * After the register code was sent to the phone: goes on to VerificationCodeActivity with the
 * phone, the password and what the login screen gave (nickname, head image).
 */
class RegisterValidateCallback extends RequestCallback<JSONObject> {

	private final RegisterSecondStepActivity activity;
	private final String phone;
	private final String password;

	RegisterValidateCallback(RegisterSecondStepActivity activity, String phone, String password) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	protected void onSuccess(JSONObject json) {
		BaseListModel result = new BaseListModel();
		result.parse(json);
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		Intent intent = new Intent(activity, VerificationCodeActivity.class);
		intent.putExtras(activity.getIntent());
		intent.putExtra("phone", phone);
		intent.putExtra("password", password);
		activity.startActivity(intent);
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
