/*
 * Pages of comments: the first-page flag is taken when the callback is built, and each loaded page
 * advances the index and ends refreshing.
 */
package com.obvivex.active.activity.activity;

/**
 * A page of the comments on my posts.
 */
class CommentLoadCallback extends PagedListCallback {

	private final CommentActivity activity;

	CommentLoadCallback(CommentActivity activity) {
		super(activity, activity.listView, activity.adapter, activity.pageIndex == 0);
		this.activity = activity;
	}

	@Override
	void onPageLoaded() {
		activity.pageIndex++;
		activity.refreshing = false;
	}
}
