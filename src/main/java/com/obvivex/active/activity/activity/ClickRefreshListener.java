package com.obvivex.active.activity.activity;

import com.obvivex.active.view.refresh.CustomListView;

/**
 * Pull and load of the clicks list: a pull loads the counts and the first page again.
 */
class ClickRefreshListener implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	private final ClickMeActivity activity;

	ClickRefreshListener(ClickMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 0;
		activity.loadClickSimple();
		activity.loadClickList();
	}

	@Override
	public void onLoad() {
		activity.loadClickList();
	}
}
