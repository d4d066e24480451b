/*
 * A pull only closes its spinner and does not ask again. Reaching the end calls loadIssues for the
 * page that PublishRecordCallback's pageIndex names.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.view.refresh.CustomListView;

/**
 * Loading more of my posts.
 */
class PublishRefreshListener implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	private final PublishActivity activity;

	PublishRefreshListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onLoad() {
		activity.loadIssues();
	}
}
