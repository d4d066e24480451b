/*
 * After the user confirms the phone number in a dialog, shows a loading message and sends a GET
 * with that phone; SendCodeCallback, given the same activity and phone, handles the reply.
 */
package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.httplibrary.request.RequestParams;

/**
 * The phone is confirmed: the code to find back the password is sent to it.
 */
class ConfirmSendCodeListener implements DialogInterface.OnClickListener {

	private final FindPwdFirstStepActivity activity;
	private final String phone;

	ConfirmSendCodeListener(FindPwdFirstStepActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The loading message goes up before the request, so the wait shows while the request
		// runs.
		activity.showLoading(activity.getString(R.string.send_code));
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		HttpUtils.get(activity, "http://api.service.example:8088/api/User/GetSendRetrieveCode", params, new SendCodeCallback(activity, phone));
	}
}
