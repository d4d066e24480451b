/*
 * Pull-to-refresh sets pageIndex back to 0 before loading, so the list callback is built as a
 * first page; load-more keeps pageIndex, which that callback advances after each page.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.view.refresh.CustomListView;

/**
 * Pull and load of the messages sent to me.
 */
class SecretMsgRefreshListener implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	private final SecretMsgActivity activity;

	SecretMsgRefreshListener(SecretMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 0;
		activity.loadMsgs();
	}

	@Override
	public void onLoad() {
		activity.loadMsgs();
	}
}
