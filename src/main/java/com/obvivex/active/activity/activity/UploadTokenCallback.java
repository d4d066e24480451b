/*
 * Runs when the upload-token request answers: it keeps the trimmed token, clears uploadedFiles for
 * a new attempt and makes sure the screen has a main-thread handler, then a background thread
 * compresses the photos in order. Each result reaches that handler on the main thread; a refusal,
 * a token that is not a string or a network failure dismisses the progress and shows a toast.
 */
package com.obvivex.active.activity.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The upload token got: each photo is made a JPEG of at most 1280 px in the background and
 * handed to the screen's handler (message 8209), which uploads them all with the token; a photo
 * that cannot be read stops it (message 8210).
 */
class UploadTokenCallback extends RequestCallback<JSONObject> {

	private static final int MAX_SIZE = 1280;

	private final SendPostActivity activity;

	UploadTokenCallback(SendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JSONObject object) {
		BaseListModel result = new BaseListModel();
		result.parse(object);
		if (!result.isSuccess() || !(result.getData() instanceof String)) {
			activity.dismissProgress();
			activity.showToast(result.getMessage());
			return;
		}
		activity.uploadToken = ((String) result.getData()).trim();
		activity.uploadedFiles.clear();
		if (activity.handler == null) {
			activity.handler = activity.new PostMessageHandler(Looper.getMainLooper());
		}
		final Handler handler = activity.handler;
		// Paths are copied into a typed list before the thread starts, so the thread works on its
		// own list.
		final List<String> paths = new ArrayList<String>();
		for (Object path : activity.imagePaths) {
			paths.add((String) path);
		}
		final File dir = new File(activity.getCacheDir(), "post_images");
		dir.mkdirs();
		new Thread() {
			@Override
			public void run() {
				for (String path : paths) {
					File file = compress(path, dir);
					if (file == null) {
						// Stops at the first unreadable photo; those before it were already handed
						// on.
						handler.sendEmptyMessage(8210);
						return;
					}
					handler.obtainMessage(8209, file).sendToTarget();
				}
			}
		}.start();
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.dismissProgress();
		activity.showToast(activity.getString(R.string.network_failure));
	}

	/** The picture at path as a JPEG in dir, or null when it is no picture. */
	static File compress(String path, File dir) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// The bounds-only decode fills outWidth and outHeight without making a bitmap; zero or
			// less means it is no picture.
			decode(path, options);
			if (options.outWidth <= 0 || options.outHeight <= 0) {
				return null;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = 1;
			// Doubles in powers of two until the long side fits: 4000 by 3000 goes 1, 2, 4, since
			// 4000/2 is 2000 but 4000/4 is 1000, decoding to about 1000 by 750.
			while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
				options.inSampleSize *= 2;
			}
			Bitmap bitmap = decode(path, options);
			if (bitmap == null) {
				return null;
			}
			File file = new File(dir, System.nanoTime() + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			} finally {
				// Closes the stream and recycles the bitmap even when writing throws; an
				// IOException then returns null.
				out.close();
				bitmap.recycle();
			}
			return file;
		} catch (IOException e) {
			return null;
		}
	}

	private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}
}
