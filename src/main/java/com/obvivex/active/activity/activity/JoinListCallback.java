/*
 * Turns each JSON row of a page of my commented posts into a PostItem and lets ModelPageCallback
 * fill the list.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.PostItem;

import org.json.JSONObject;

/**
 * A page of the posts I commented on.
 */
class JoinListCallback extends ModelPageCallback<PostItem> {

	private final JoinInActivity activity;

	JoinListCallback(JoinInActivity activity) {
		// pageIndex 0 marks the first page, whose rows replace the list's.
		super(activity, activity.listView, activity.adapter, activity.pageIndex == 0);
		this.activity = activity;
	}

	@Override
	PostItem read(JSONObject json) {
		return PostItem.fromJson(json);
	}

	@Override
	void onPageLoaded() {
		activity.pageIndex++;
		activity.firstLoad = false;
	}
}
