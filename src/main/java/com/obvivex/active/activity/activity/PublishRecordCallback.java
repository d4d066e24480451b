/*
 * Pages count from 0, and only a successful answer advances pageIndex, so after a failure
 * pageIndex still names the page that failed.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.PostItem;
import com.obvivex.active.activity.widget.LoadView;
import com.obvivex.httplibrary.RequestCallback;
import com.obvivex.active.activity.model.BaseListModel;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of my posts, added to the list.
 */
class PublishRecordCallback extends RequestCallback<BaseListModel> {

	private final PublishActivity activity;

	PublishRecordCallback(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		// Once any page is shown, a failed answer leaves the list visible. Only a failure of the
		// first page shows the failed state.
		activity.loadView.setState(result.isSuccess() || activity.pageIndex > 0 ? LoadView.STATE_DONE : LoadView.STATE_FAILED);
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		JSONArray array = result.getDataArray();
		List<PostItem> posts = new ArrayList<PostItem>();
		for (int i = 0; i < array.length(); i++) {
			posts.add(PostItem.fromJson(array.optJSONObject(i)));
		}
		activity.pageIndex++;
		activity.addIssues(posts);
		// Loading more stays on while fewer posts are held than the server counts.
		activity.listView.setCanLoadMore(activity.issues.size() < result.getCount());
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.loadView.setState(activity.pageIndex > 0 ? LoadView.STATE_DONE : LoadView.STATE_FAILED);
		activity.showToast(msg);
	}

	@Override
	protected void onFinish() {
		// Only the load spinner is stopped, since this list's pull makes no request.
		activity.listView.onLoadComplete();
	}
}
