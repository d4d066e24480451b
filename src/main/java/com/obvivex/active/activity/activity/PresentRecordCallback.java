/*
 * Pages here count from 1. PresentRecordRefreshListener sets or advances pageIndex before asking,
 * and this callback never changes it.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.RecordItem;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONArray;

/**
 * A page of the withdrawal records: the first page replaces the records, a later one follows them;
 * then the list shows them.
 */
class PresentRecordCallback extends RequestCallback<BaseListModel> {

	private final PresentRecordActivity activity;

	PresentRecordCallback(PresentRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		// Page 1 is a refresh, so the old records go.
		if (activity.pageIndex == 1) {
			activity.records.clear();
		}
		JSONArray array = result.getDataArray();
		for (int i = 0; i < array.length(); i++) {
			activity.records.add(RecordItem.fromJson(array.optJSONObject(i)));
		}
		activity.showRecords();
		// Loading more stays on while fewer records are held than the server counts, for example
		// 10 of 25.
		activity.listView.setCanLoadMore(activity.records.size() < result.getCount());
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		// The library's message is not shown; a fixed network-failure text is shown instead.
		activity.showToast(activity.getString(R.string.network_failure));
	}

	@Override
	protected void onFinish() {
		// Runs after success or failure, stopping both the pull and the load spinner.
		activity.listView.onRefreshComplete();
		activity.listView.onLoadComplete();
	}
}
