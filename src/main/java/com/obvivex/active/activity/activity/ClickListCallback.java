package com.obvivex.active.activity.activity;

/**
 * A page of the users who opened my page.
 */
class ClickListCallback extends PagedListCallback {

	private final ClickMeActivity activity;

	ClickListCallback(ClickMeActivity activity) {
		super(activity, activity.clickListView, activity.clickAdapter, activity.pageIndex == 0);
		this.activity = activity;
	}

	@Override
	void onPageLoaded() {
		activity.pageIndex++;
	}
}
