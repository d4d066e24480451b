/*
 * Click handler on a circle's page that hands the tap to the activity's backCircle method.
 */
package com.obvivex.active.activity.activity;

import android.view.View;

/**
 * 退出圈子 on a circle's page.
 */
class ExitClickListener implements View.OnClickListener {

	private final CircleDetailInfoActivity activity;

	ExitClickListener(CircleDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.backCircle();
	}
}
