package com.obvivex.active.activity.activity;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * A photo of the post uploaded: its key is kept for ImgList, and the post is sent once every
 * photo is in. A failed upload stops the sending with a message, so it can be sent again.
 */
class UploadCompleteListener implements UpCompletionHandler {

	private final SendPostActivity activity;

	UploadCompleteListener(SendPostActivity activity) {
		this.activity = activity;
	}

	/** Handled later on the main thread: Qiniu answers a token it refuses at once, inside the screen's upload loop. */
	@Override
	public void complete(final String key, final ResponseInfo info, JSONObject response) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				handle(key, info);
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void handle(String key, ResponseInfo info) {
		if (activity.uploadedFiles.isEmpty()) {
			// An earlier photo of this attempt failed already.
			return;
		}
		if (info == null || !info.isOK()) {
			activity.uploadedFiles.clear();
			activity.dismissProgress();
			activity.showToast("图片上传失败，请重新发表");
			return;
		}
		activity.imageUrls.add(key);
		if (activity.imageUrls.size() == activity.imagePaths.size()) {
			activity.uploadedFiles.clear();
			activity.session();
		}
	}
}
