package com.obvivex.active.activity.activity;

/**
 * A page of the replies to my comments.
 */
class ReplyMeListCallback extends PagedListCallback {

	private final ReplyMeActivity activity;

	ReplyMeListCallback(ReplyMeActivity activity) {
		super(activity, activity.listView, activity.adapter, activity.pageIndex == 0);
		this.activity = activity;
	}

	@Override
	void onPageLoaded() {
		activity.pageIndex++;
	}
}
