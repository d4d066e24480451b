/*
 * Refresh sets pageIndex to 0 so SeniorityListCallback is made as a first page; load-more leaves
 * pageIndex, which that callback raises after every page loaded.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.view.refresh.CustomListView;

/**
 * Loading more of the weekly ranking.
 */
class SeniorityRefreshListener implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	private final SeniorityActivity activity;

	SeniorityRefreshListener(SeniorityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 0;
		activity.loadWeekList();
	}

	@Override
	public void onLoad() {
		activity.loadWeekList();
	}
}
