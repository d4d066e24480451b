package com.obvivex.active.activity.activity;

import com.qiniu.android.storage.UpProgressHandler;

/**
 * The head picture's upload goes on: nothing more than the loading dialog is shown.
 */
class HeadUploadProgressHandler implements UpProgressHandler {

	HeadUploadProgressHandler(MyInfoActivity activity) {
	}

	@Override
	public void progress(String key, double percent) {
	}
}
