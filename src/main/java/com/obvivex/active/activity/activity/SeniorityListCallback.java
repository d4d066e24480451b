package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.CircleInfo;

import org.json.JSONObject;

/**
 * A page of the circles ranked by their posts of the week.
 */
class SeniorityListCallback extends ModelPageCallback<CircleInfo> {

	private final SeniorityActivity activity;

	SeniorityListCallback(SeniorityActivity activity) {
		super(activity, activity.listView, activity.adapter, activity.pageIndex == 0);
		this.activity = activity;
	}

	@Override
	CircleInfo read(JSONObject json) {
		return CircleInfo.fromJson(json);
	}

	@Override
	void onPageLoaded() {
		activity.pageIndex++;
	}
}
