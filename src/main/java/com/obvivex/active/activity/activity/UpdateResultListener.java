package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.app.UpdateTask;
import com.obvivex.log.Logger;

/**
 * Logs whether the user took the update offered while the welcome screen initialises.
 */
class UpdateResultListener implements UpdateTask.ResultListener {

	UpdateResultListener(WelcomeActivity.InitTask task) {
	}

	@Override
	public void onResult(boolean accepted) {
		Logger.info("MainApp", accepted ? "update taken" : "update put off");
	}
}
