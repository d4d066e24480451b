package com.obvivex.active.activity.core;

import android.os.Handler;

/**
 * 图片上传 (see the task package's ImageUploadTask), under the post detail screen's names.
 */
public class ImageUploadTask extends com.obvivex.active.activity.task.ImageUploadTask {

	public ImageUploadTask(Handler handler, int what, String path) {
		super(handler, what, path);
	}

	/** The same as start. */
	public void a() {
		start();
	}
}
