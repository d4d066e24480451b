package com.obvivex.active.activity.activity;

/**
 * After the labels are chosen: the page that opened my info refreshes.
 */
class InterestLabelRunnable implements Runnable {

	private final MyInfoActivity activity;

	InterestLabelRunnable(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.isRefresh = true;
	}
}
