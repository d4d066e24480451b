/*
 * Only logs the outcome under the HomeActivity tag: accepted, refused with the server's message,
 * or failed with the error; both constructor arguments are ignored and nothing is shown to the
 * user.
 */
package com.obvivex.active.activity.activity;

import android.content.Context;

import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;
import com.obvivex.log.Logger;

/**
 * The answer to the home screen's submission of this device's push id.
 */
class SubmitPushCallback extends RequestCallback<BaseListModel> {

	SubmitPushCallback(HomeActivity activity, Context context) {
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (result.isSuccess()) {
			Logger.info("HomeActivity", "push device submitted");
		} else {
			Logger.info("HomeActivity", "push device refused: " + result.getMessage());
		}
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		Logger.error("HomeActivity", "push device not submitted: " + msg, error);
	}
}
