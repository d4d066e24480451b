package com.obvivex.active.activity.activity;

import com.qiniu.android.storage.UpProgressHandler;

/**
 * A photo of the post uploading: nothing more than the top alert's "正在发表" is shown.
 */
class UploadProgressListener implements UpProgressHandler {

	UploadProgressListener(SendPostActivity activity) {
	}

	@Override
	public void progress(String key, double percent) {
	}
}
