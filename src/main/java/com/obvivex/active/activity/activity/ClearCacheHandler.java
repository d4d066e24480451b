package com.obvivex.active.activity.activity;

import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * 清理缓存: when its message comes, empties the app's cache folders (pictures and pages kept to
 * show again) and tells so.
 */
class ClearCacheHandler extends Handler {

	private final SettingActivity activity;

	ClearCacheHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		clear(activity.getCacheDir());
		clear(activity.getExternalCacheDir());
		activity.resetState();
		activity.showToast("缓存已清除");
	}

	private static void clear(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			clear(file);
			file.delete();
		}
	}
}
