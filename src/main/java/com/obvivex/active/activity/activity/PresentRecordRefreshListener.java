/*
 * A pull asks for page 1 again. Reaching the end of the list advances pageIndex and asks for the
 * next page, whose records PresentRecordCallback then adds.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.view.refresh.CustomListView;

/**
 * Pull and load of the withdrawal records.
 */
class PresentRecordRefreshListener implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	private final PresentRecordActivity activity;

	PresentRecordRefreshListener(PresentRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 1;
		activity.loadRecords();
	}

	@Override
	public void onLoad() {
		activity.pageIndex++;
		activity.loadRecords();
	}
}
