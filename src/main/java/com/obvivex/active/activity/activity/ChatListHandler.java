/*
 * Runs PagedListCallback over my message screen's list, adapter and first-page flag, and moves the
 * page index on after each page.
 */
package com.obvivex.active.activity.activity;

/**
 * A page of my conversations.
 */
class ChatListHandler extends PagedListCallback {

	private final MyMessageActivity activity;

	ChatListHandler(MyMessageActivity activity) {
		super(activity, activity.messageListView, activity.messageAdapter, activity.isFirstPage);
		this.activity = activity;
	}

	@Override
	void onPageLoaded() {
		activity.pageIndex++;
	}
}
