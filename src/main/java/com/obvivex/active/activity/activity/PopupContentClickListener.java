package com.obvivex.active.activity.activity;

import android.view.View;

/**
 * The circle already chosen tapped in the circle choice: it stays chosen and the choice closes.
 */
class PopupContentClickListener implements View.OnClickListener {

	private final SendPostActivity activity;

	PopupContentClickListener(SendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.choiceCirclePopup.dismiss();
	}
}
