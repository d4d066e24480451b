package com.obvivex.active.activity.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * Once a circle page's tabs scroll away under the top, their copy (the sticky tabs) shows there.
 */
class PostScrollListener implements AbsListView.OnScrollListener {

	private final CircleDetailInfoActivity activity;

	PostScrollListener(CircleDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// the headers: the list's own, the circle's head, then the tabs
		boolean tabsGone = firstVisibleItem > 2 || firstVisibleItem == 2 && view.getChildCount() > 0 && view.getChildAt(0).getTop() < 0;
		activity.stickyLayout.setVisibility(tabsGone ? View.VISIBLE : View.GONE);
	}
}
