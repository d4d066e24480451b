/*
 * Completes the head-picture upload: the alert is dismissed whatever the outcome, a failed upload
 * shows its error, and a successful one shows the local file and sends the returned key to
 * updateUserInfo.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.utils.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * The head picture uploaded: it is shown and saved as my avatar (its key).
 */
class HeadUploadCompletionHandler implements UpCompletionHandler {

	private final MyInfoActivity activity;
	private final String filePath;

	HeadUploadCompletionHandler(MyInfoActivity activity, String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}

	@Override
	public void complete(String key, ResponseInfo info, JSONObject response) {
		activity.dismissTopAlert();
		if (info == null || !info.isOK()) {
			activity.showToast(info == null ? "" : info.error);
			return;
		}
		// Shows the local file, so no download is needed.
		ImageLoader.display("file://" + filePath, activity.headImage);
		activity.updateUserInfo(0, key);
	}
}
