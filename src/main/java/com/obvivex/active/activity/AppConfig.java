package com.obvivex.active.activity;

import android.os.Environment;

/**
 * 应用配置: where the app keeps its files on the storage card.
 */
public final class AppConfig {

	private AppConfig() {
	}

	public static final class StoragePaths {

		private StoragePaths() {
		}

		/** 应用根目录, ending in "/". */
		public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/obvivex/circle/";

		/** 缓存目录, emptied on the first run. */
		public static final String CACHE_DIR = ROOT_DIR + "cache/";

		/** 应用根目录 without the last "/". */
		public static final String rootPath = ROOT_DIR.substring(0, ROOT_DIR.length() - 1);
	}
}
