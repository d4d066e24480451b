package com.obvivex.active.activity.activity;

/**
 * A page of a circle's posts of the chosen tab, asked for again (refresh, more, after a new post).
 */
class PostsCallback extends PostListCallback {

	PostsCallback(CircleDetailInfoActivity activity) {
		super(activity, activity.selectedTab);
	}
}
