/*
 * Both outcomes first call resetState, which ends the progress that ReplyMoreDialog shows before
 * removeComment. Failures stay on screen through showMessage, while success leaves the screen.
 */
package com.obvivex.active.activity.activity;

import android.app.Activity;
import android.content.Intent;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

/**
 * The comment removed: the screen closes, telling the post's screen ("isDelete").
 */
class RemoveCommentCallback extends RequestCallback<BaseListModel> {

	private final ReplyActivity activity;

	RemoveCommentCallback(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		activity.resetState();
		if (!result.isSuccess()) {
			activity.showMessage(result.getMessage());
			return;
		}
		activity.showToast(activity.getString(R.string.reply_removed));
		// The result is set before finish, so the caller receives RESULT_OK with "isDelete" true.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isDelete", true));
		activity.finish();
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.resetState();
		activity.showMessage(activity.getString(R.string.network_failure));
	}
}
