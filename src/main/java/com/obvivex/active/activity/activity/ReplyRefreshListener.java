package com.obvivex.active.activity.activity;

import com.obvivex.active.view.refresh.CustomListView;

/**
 * Pulling the reply list down loads its first page again.
 */
class ReplyRefreshListener implements CustomListView.OnRefreshListener {

	private final ReplyActivity activity;

	ReplyRefreshListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 0;
		activity.loadReplies();
	}
}
