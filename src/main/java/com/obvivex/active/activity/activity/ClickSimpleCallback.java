/*
 * Fills the click screen's header from the summary request: the total and today's counts as text
 * and the avatar from its URL; a refused answer only shows the server's message.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONObject;

/**
 * How often my page was opened, in all and today, shown above the list.
 */
class ClickSimpleCallback extends RequestCallback<BaseListModel> {

	private final ClickMeActivity activity;

	ClickSimpleCallback(ClickMeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		JSONObject data = result.getDataObject();
		// optInt yields 0 for a missing count, so an absent field shows as "0".
		activity.totalClickText.setText(String.valueOf(data.optInt("TotalCount")));
		activity.todayClickText.setText(String.valueOf(data.optInt("TodayCount")));
		ImageLoader.display(data.optString("ImgUrl"), activity.headImage);
	}
}
