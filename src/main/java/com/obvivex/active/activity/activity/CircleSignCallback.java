package com.obvivex.active.activity.activity;

/**
 * Signing in to a circle for the day: answered as joining it is (the server's message, then the circle as it now stands).
 */
class CircleSignCallback extends CreateCircleCallback {

	CircleSignCallback(CircleDetailInfoActivity activity) {
		super(activity);
	}
}
