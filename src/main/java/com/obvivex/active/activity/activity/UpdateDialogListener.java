package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.app.UpdateTask;
import com.obvivex.log.Logger;

/**
 * Logs when the update offer made while the welcome screen initialises is shown and closed.
 */
class UpdateDialogListener implements UpdateTask.DialogListener {

	UpdateDialogListener(WelcomeActivity.InitTask task) {
	}

	@Override
	public void onDialogShow() {
		Logger.info("MainApp", "update offered");
	}

	@Override
	public void onDialogDismiss() {
		Logger.info("MainApp", "update offer closed");
	}
}
