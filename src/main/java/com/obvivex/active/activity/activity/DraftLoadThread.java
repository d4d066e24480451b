package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.db.DraftDao;
import com.obvivex.active.activity.model.CircleDraft;

/**
 * Writes the post screen's draft to the database off the main thread, then closes the screen.
 */
class DraftLoadThread extends Thread {

	private final SendPostActivity activity;
	private final CircleDraft draft;

	DraftLoadThread(SendPostActivity activity, CircleDraft draft) {
		this.activity = activity;
		this.draft = draft;
	}

	@Override
	public void run() {
		DraftDao draftDao = new DraftDao(activity.getApplication());
		draftDao.saveDraft(draft);
		draftDao.close();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		});
	}
}
