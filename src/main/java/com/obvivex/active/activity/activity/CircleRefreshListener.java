/*
 * Answers the circle list's pull and load gestures: a pull only ends the refresh indicator, while
 * a load asks for the selected kind's circles at the page index as it stands.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.view.refresh.CustomListView;

/**
 * Loading more circles of the chosen kind.
 */
class CircleRefreshListener implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	private final CircleListActivity activity;

	CircleRefreshListener(CircleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.circleListView.onRefreshComplete();
	}

	@Override
	public void onLoad() {
		activity.loadCircles(activity.selectedTypeId, activity.pageIndex);
	}
}
