package com.obvivex.active.activity.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载 over Universal Image Loader: shows the picture at a URL in a view, loading it in the
 * background and keeping it in the memory and disk caches.
 */
public final class ImageLoader {

	private ImageLoader() {
	}

	public static void display(String url, ImageView view) {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
		}
		loader.displayImage(url, view);
	}

	/** The picture at url (http or file), loaded now on the calling thread; null when it can't be had. */
	public static android.graphics.Bitmap loadBitmap(String url) {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(com.obvivex.active.activity.app.AppContext.getInstance().getContext()));
		}
		return loader.loadImageSync(url);
	}

	/** The same as display. */
	public static void load(String url, ImageView view) {
		display(url, view);
	}

	/** The same as display. */
	public static void a(String url, ImageView view) {
		display(url, view);
	}
}
