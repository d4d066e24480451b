package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

/**
 * The answer to saving the resume: saved closes the screen, else the server's message.
 */
class UpdateResumeCallback extends RequestCallback<BaseListModel> {

	private final AuthResumeActivity activity;

	UpdateResumeCallback(AuthResumeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		if (result.isSuccess()) {
			activity.showToast("简历已保存");
			activity.finish();
		} else {
			activity.showToast(result.getMessage());
		}
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.showToast(msg);
	}
}
