package com.obvivex.active.activity.activity;

/**
 * A page of the messages sent to me.
 */
class SecretMsgListCallback extends PagedListCallback {

	private final SecretMsgActivity activity;

	SecretMsgListCallback(SecretMsgActivity activity) {
		super(activity, activity.listView, activity.adapter, activity.pageIndex == 0);
		this.activity = activity;
	}

	@Override
	void onPageLoaded() {
		activity.pageIndex++;
	}
}
