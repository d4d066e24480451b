/*
 * A pull resets pageIndex to 0 before loadData, so ReplyMeListCallback replaces the list. Loading
 * more keeps pageIndex, which that callback advanced after the last page.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.view.refresh.CustomListView;

/**
 * Pull and load of the replies to my comments.
 */
class ReplyMeRefreshListener implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	private final ReplyMeActivity activity;

	ReplyMeRefreshListener(ReplyMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 0;
		activity.loadData();
	}

	@Override
	public void onLoad() {
		activity.loadData();
	}
}
