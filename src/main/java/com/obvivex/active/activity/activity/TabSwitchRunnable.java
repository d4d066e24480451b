package com.obvivex.active.activity.activity;

/**
 * After a circle page's tab is switched: shows the posts of the chosen tab.
 */
class TabSwitchRunnable implements Runnable {

	private final CircleDetailInfoActivity activity;

	TabSwitchRunnable(CircleDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showPosts(activity.selectedTab == 1 ? activity.hotPostList : activity.allPostList);
	}
}
