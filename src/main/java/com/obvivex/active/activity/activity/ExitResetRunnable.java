package com.obvivex.active.activity.activity;

/**
 * Ends the time in which a second back press leaves the app.
 */
class ExitResetRunnable implements Runnable {

	private final HomeActivity activity;

	ExitResetRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.warnsBeforeExit = true;
	}
}
