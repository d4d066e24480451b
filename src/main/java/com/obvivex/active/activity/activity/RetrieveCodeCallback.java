package com.obvivex.active.activity.activity;

/**
 * The answer to sending the code to find back the password once more.
 */
class RetrieveCodeCallback extends SendAgainCallback {

	RetrieveCodeCallback(VerificationCodeActivity activity) {
		super(activity);
	}
}
