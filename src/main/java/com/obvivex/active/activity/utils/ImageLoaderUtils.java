/*
 * Hands the URL and view straight to ImageLoader.display, which loads and caches the picture.
 */
package com.obvivex.active.activity.utils;

import android.widget.ImageView;

/**
 * 图片加载, as ImageLoader.display.
 */
public final class ImageLoaderUtils {

	private ImageLoaderUtils() {
	}

	public static void displayImage(String url, ImageView view) {
		ImageLoader.display(url, view);
	}
}
