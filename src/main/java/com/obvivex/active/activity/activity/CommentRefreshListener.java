/*
 * A pull resets to page 0 and sets refreshing, which CommentLoadCallback clears after a page
 * arrives; a load requests the next page at the current index.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.view.refresh.CustomListView;

/**
 * Pull and load of the comments on my posts.
 */
class CommentRefreshListener implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	private final CommentActivity activity;

	CommentRefreshListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 0;
		activity.refreshing = true;
		activity.requestComments();
	}

	@Override
	public void onLoad() {
		activity.requestComments();
	}
}
