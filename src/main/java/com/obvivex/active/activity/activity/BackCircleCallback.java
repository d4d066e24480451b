package com.obvivex.active.activity.activity;

/**
 * Quitting a circle: answered as joining it is (the server's message, then the circle as it now stands).
 */
class BackCircleCallback extends CreateCircleCallback {

	BackCircleCallback(CircleDetailInfoActivity activity) {
		super(activity);
	}
}
