/*
 * Handles the request for a single comment on the reply screen: on success the comment is shown,
 * the load view is marked done and replies are requested; a refusal or a network failure marks the
 * load view failed with a toast.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.CommentInfo;
import com.obvivex.active.activity.widget.LoadView;
import com.obvivex.httplibrary.RequestCallback;

/**
 * The comment of the reply screen: shown, then its replies are loaded.
 */
class CommentDetailCallback extends RequestCallback<BaseListModel> {

	private final ReplyActivity activity;

	CommentDetailCallback(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.loadView.setState(LoadView.STATE_FAILED);
			activity.showToast(result.getMessage());
			return;
		}
		activity.showComment(new CommentInfo(result.getDataObject()));
		activity.loadView.setState(LoadView.STATE_DONE);
		// The page index goes back to 0 before loadReplies, so the replies start from their first
		// page.
		activity.pageIndex = 0;
		activity.loadReplies();
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.loadView.setState(LoadView.STATE_FAILED);
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
