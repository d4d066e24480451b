package com.obvivex.active.activity.activity;

/**
 * After the labels are chosen: the page that opened my info refreshes.
 */
class CharacterLabelRunnable implements Runnable {

	private final MyInfoActivity activity;

	CharacterLabelRunnable(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.isRefresh = true;
	}
}
