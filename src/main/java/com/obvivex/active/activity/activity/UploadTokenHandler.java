package com.obvivex.active.activity.activity;

import com.obvivex.httplibrary.RequestCallback;

/**
 * The upload token got: the head picture is uploaded with it.
 */
class UploadTokenHandler extends RequestCallback<String> {

	private final MyInfoActivity activity;
	private final String filePath;

	UploadTokenHandler(MyInfoActivity activity, String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}

	@Override
	protected void onSuccess(String token) {
		activity.uploadFile(filePath, token.trim());
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.dismissTopAlert();
		activity.showToast(msg);
	}
}
