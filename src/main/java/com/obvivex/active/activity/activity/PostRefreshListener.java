package com.obvivex.active.activity.activity;

import com.obvivex.active.view.refresh.CustomListView;

/**
 * The end of a circle page's posts asks for the next page of the chosen tab.
 */
class PostRefreshListener implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	private final CircleDetailInfoActivity activity;

	PostRefreshListener(CircleDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.postListView.onRefreshComplete();
	}

	@Override
	public void onLoad() {
		if (!activity.isLoadingMore) {
			activity.isLoadingMore = true;
			activity.reloadCurrentPosts();
		}
	}
}
