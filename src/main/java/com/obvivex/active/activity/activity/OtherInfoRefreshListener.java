package com.obvivex.active.activity.activity;

import com.obvivex.active.view.refresh.CustomListView;

/**
 * Another user's page pulled down: asked again from the start; pulled up: their next page of posts.
 */
class OtherInfoRefreshListener implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	private final OtherInfoActivity activity;

	OtherInfoRefreshListener(OtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadData();
	}

	@Override
	public void onLoad() {
		if (!activity.loadingMore) {
			activity.loadingMore = true;
			activity.requestPostList();
		}
	}
}
