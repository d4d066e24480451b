/*
 * Handles the reply to adding a custom label on LabelActivity. On success the name joins both
 * label sets and the adapter redraws; a refusal or a failure only shows a toast.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

/**
 * After the user's own label was added: it is listed and chosen.
 */
class AddLabelCallback extends RequestCallback<BaseListModel> {

	private final LabelActivity activity;
	private final String name;

	AddLabelCallback(LabelActivity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		// The label goes into both sets, so it is listed and already ticked.
		activity.existingLabels.add(name);
		activity.selectedLabels.add(name);
		activity.adapter.notifyDataSetChanged();
		activity.showToast("添加成功");
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
