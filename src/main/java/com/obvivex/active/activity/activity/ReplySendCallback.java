/*
 * resetState runs first in both outcomes, and both failure and success are reported with
 * showMessage.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;
import com.obvivex.utils.ScreenUtils;

/**
 * A reply sent: the box is emptied and the replies are loaded again.
 */
class ReplySendCallback extends RequestCallback<BaseListModel> {

	private final ReplyActivity activity;

	ReplySendCallback(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		activity.resetState();
		if (!result.isSuccess()) {
			activity.showMessage(result.getMessage());
			return;
		}
		activity.showMessage(activity.getString(R.string.reply_sent));
		// The box is emptied only once the server has accepted the reply.
		activity.contentEdit.setText("");
		ScreenUtils.hideKeyboard(activity);
		// pageIndex goes back to 0 before loadReplies, so ReplyListCallback treats the answer as
		// the first page and replaces the list.
		activity.pageIndex = 0;
		activity.loadReplies();
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.resetState();
		activity.showMessage(activity.getString(R.string.network_failure));
	}
}
