package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of api/Dic/GetUploadToken, as text: the head picture is uploaded with its token;
 * a refusal or an answer that can't be read is told.
 */
class UploadTokenHandler extends RequestCallback<String> {

	private final MyInfoActivity activity;
	private final String filePath;

	UploadTokenHandler(MyInfoActivity activity, String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}

	@Override
	protected void onSuccess(String text) {
		GetUploadTokenResponse response = new GetUploadTokenResponse();
		try {
			response.parse(new JSONObject(text.trim()));
		} catch (JSONException e) {
			onFailure(e, activity.getString(R.string.network_failure));
			return;
		}
		if (!response.isSuccess() || response.getData() == null) {
			onFailure(null, response.getMessage());
			return;
		}
		activity.uploadFile(filePath, response.getData().getToken());
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.dismissTopAlert();
		activity.showToast(msg);
	}
}
