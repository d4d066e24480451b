package com.obvivex.active.activity.activity;

/**
 * The answer to sending the register code once more.
 */
class RegisterCodeCallback extends SendAgainCallback {

	RegisterCodeCallback(VerificationCodeActivity activity) {
		super(activity);
	}
}
