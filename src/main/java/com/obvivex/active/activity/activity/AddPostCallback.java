/*
 * Handles the reply to sending a post from SendPostActivity, and always closes the progress dialog
 * first.
 */
package com.obvivex.active.activity.activity;

import android.app.Activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.db.DraftDao;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

/**
 * The post sent: its draft goes and the screen closes with RESULT_OK; refused, the server's
 * message shows.
 */
class AddPostCallback extends RequestCallback<BaseListModel> {

	private final SendPostActivity activity;

	AddPostCallback(SendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		activity.dismissProgress();
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		// The draft for this draft type and user is deleted only after the server accepts the
		// post, so a refused or failed send keeps it.
		DraftDao draftDao = new DraftDao(activity.getApplication());
		draftDao.deleteDraft(activity.draftType, activity.userId);
		// The DAO is opened just for this delete and closed right after it.
		draftDao.close();
		activity.showToast("发表成功");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.dismissProgress();
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
