package com.obvivex.active.activity.activity;

import android.content.DialogInterface;

import com.obvivex.active.activity.db.DraftDao;

/**
 * "Save this page" declined on leaving the post screen: no draft is kept and the screen closes.
 */
class SaveCancelListener implements DialogInterface.OnClickListener {

	private final SendPostActivity activity;

	SaveCancelListener(SendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		DraftDao draftDao = new DraftDao(activity.getApplication());
		draftDao.deleteDraft(activity.draftType, activity.userId);
		draftDao.close();
		activity.finish();
	}
}
