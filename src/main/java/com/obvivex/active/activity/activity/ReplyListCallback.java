/*
 * Replies parsed from the Data array go to the adapter, and the total count goes to the activity
 * and its head text. pageIndex advances only on success. The spinners stop in onFinish whatever
 * the outcome.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.ReplyTarget;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a comment's replies: the first page replaces the list, the next ones follow it; the
 * head shows how many there are.
 */
class ReplyListCallback extends RequestCallback<BaseListModel> {

	private final ReplyActivity activity;
	private final boolean firstPage;

	ReplyListCallback(ReplyActivity activity) {
		this.activity = activity;
		// Taken when the request is made, so a refresh that reset pageIndex to 0 still replaces
		// the list even if pageIndex changes before the answer arrives.
		this.firstPage = activity.pageIndex == 0;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		JSONArray array = result.getDataArray();
		List<ReplyTarget> replies = new ArrayList<ReplyTarget>();
		for (int i = 0; i < array.length(); i++) {
			replies.add(new ReplyTarget(array.optJSONObject(i)));
		}
		activity.replyAdapter.setData(replies, firstPage);
		activity.count = result.getCount();
		activity.countTv.setText(activity.getString(R.string.reply_count, activity.count));
		// More is offered while the adapter holds fewer replies than the count, for example 20 of
		// 35.
		activity.hasMore = activity.replyAdapter.getCount() < result.getCount();
		activity.listView.setCanLoadMore(activity.hasMore);
		activity.pageIndex++;
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(activity.getString(R.string.network_failure));
	}

	@Override
	protected void onFinish() {
		activity.listView.onRefreshComplete();
		activity.listView.onLoadComplete();
	}
}
