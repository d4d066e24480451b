package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.PostItem;
import com.obvivex.active.activity.widget.LoadView;
import com.obvivex.httplibrary.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of another user's posts: the first page replaces the list and, with the count of all
 * their posts, shows the user's details; later pages are added.
 */
class PostListCallback extends RequestCallback<BaseListModel> {

	private final OtherInfoActivity activity;

	PostListCallback(OtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		activity.loadingMore = false;
		activity.listView.onRefreshComplete();
		activity.listView.onLoadComplete();
		if (!result.isSuccess()) {
			activity.loadView.setState(LoadView.STATE_FAILED);
			activity.showToast(result.getMessage());
			return;
		}
		List<PostItem> posts = new ArrayList<PostItem>();
		for (int i = 0; i < result.getDataArray().length(); i++) {
			posts.add(PostItem.fromJson(result.getDataArray().optJSONObject(i)));
		}
		boolean first = activity.pageIndex == 0;
		activity.adapter.setData(posts, first);
		activity.pageIndex++;
		activity.listView.setPullLoadEnable(activity.adapter.getCount() < result.getCount());
		if (first) {
			activity.postCount = result.getCount();
			activity.bindUserInfo(activity.userInfo);
		}
		activity.loadView.setState(LoadView.STATE_DONE);
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.loadingMore = false;
		activity.listView.onRefreshComplete();
		activity.listView.onLoadComplete();
		activity.loadView.setState(LoadView.STATE_FAILED);
	}
}
