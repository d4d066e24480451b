/*
 * Serves two screens. Built with an OtherInfoActivity, circle stays null and the user path runs.
 * Built with a circle screen and a tab type, activity is null and showCirclePosts runs instead.
 * Each path first releases its own loading flag and list spinners, whatever the answer, so a later
 * load or refresh can start.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.PostItem;
import com.obvivex.active.activity.widget.LoadView;
import com.obvivex.httplibrary.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of another user's posts: the first page replaces the list and, with the count of all
 * their posts, shows the user's details; later pages are added. For a circle's page, a page of its
 * posts of one kind (0 all, 1 hot), shown when that tab is chosen.
 */
class PostListCallback extends RequestCallback<BaseListModel> {

	private final OtherInfoActivity activity;

	PostListCallback(OtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		// circle is set only by the second constructor, so this test picks the path.
		if (circle != null) {
			showCirclePosts(result);
			return;
		}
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
		// Read before pageIndex grows below. Page 0 replaces the adapter's data, and any later
		// page is added to it.
		boolean first = activity.pageIndex == 0;
		activity.adapter.setData(posts, first);
		activity.pageIndex++;
		// More pages are offered while fewer posts are shown than the server counts, for example
		// 20 of 45.
		activity.listView.setPullLoadEnable(activity.adapter.getCount() < result.getCount());
		if (first) {
			activity.postCount = result.getCount();
			activity.bindUserInfo(activity.userInfo);
		}
		activity.loadView.setState(LoadView.STATE_DONE);
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		if (circle != null) {
			circle.isLoadingMore = false;
			circle.postListView.onLoadComplete();
			circle.showToast(circle.getString(R.string.network_failure));
			return;
		}
		activity.loadingMore = false;
		activity.listView.onRefreshComplete();
		activity.listView.onLoadComplete();
		activity.loadView.setState(LoadView.STATE_FAILED);
	}

	private CircleDetailInfoActivity circle;
	private int type;

	PostListCallback(CircleDetailInfoActivity circle, int type) {
		this.activity = null;
		this.circle = circle;
		this.type = type;
	}

	private void showCirclePosts(BaseListModel result) {
		circle.isLoadingMore = false;
		circle.postListView.onLoadComplete();
		if (!result.isSuccess()) {
			circle.showToast(result.getMessage());
			return;
		}
		// Type 1 fills the hot list, and any other type fills the all list.
		List<PostItem> list = type == 1 ? circle.hotPostList : circle.allPostList;
		// The tab's page index is still 0 for its first page, and that clears its old posts.
		if ((type == 1 ? circle.hotPageIndex : circle.allPageIndex) == 0) {
			list.clear();
		}
		for (int i = 0; i < result.getDataArray().length(); i++) {
			list.add(PostItem.fromJson(result.getDataArray().optJSONObject(i)));
		}
		if (type == 1) {
			circle.hotPageIndex++;
		} else {
			circle.allPageIndex++;
		}
		// A page for a tab that is not chosen is stored and its index advanced, but it is not
		// shown.
		if (circle.selectedTab == type) {
			circle.showPosts(list);
			circle.postListView.setPullLoadEnable(list.size() < result.getCount());
		}
	}
}
