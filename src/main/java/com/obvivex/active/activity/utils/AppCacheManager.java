package com.obvivex.active.activity.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存管理: the folder, in the app's cache, where screens keep data to show again; init, with any
 * context, sets it up once.
 */
public final class AppCacheManager {

	private static final AppCacheManager INSTANCE = new AppCacheManager();

	private File dir;

	private AppCacheManager() {
	}

	public static AppCacheManager getInstance() {
		return INSTANCE;
	}

	public synchronized void init(Context context) {
		if (dir == null) {
			dir = new File(context.getApplicationContext().getCacheDir(), "app_cache");
			dir.mkdirs();
		}
	}
}
