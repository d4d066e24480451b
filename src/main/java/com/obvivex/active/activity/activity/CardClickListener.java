package com.obvivex.active.activity.activity;

import android.view.View;

/**
 * The card button of a circle's page: joins the circle, or, a member, signs in for the day.
 */
class CardClickListener implements View.OnClickListener {

	private final CircleDetailInfoActivity activity;

	CardClickListener(CircleDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.circleInfo == null) {
			return;
		}
		if (!activity.circleInfo.isJoined()) {
			activity.createCircle();
		} else if (activity.circleInfo.isSigned()) {
			activity.showToast("今天已签到");
		} else {
			activity.requestSign();
		}
	}
}
