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

	/** The same as display. */
	public static void load(String url, ImageView view) {
		display(url, view);
	}

	/** The same as display. */
	public static void a(String url, ImageView view) {
		display(url, view);
	}
}
