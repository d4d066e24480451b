package com.obvivex.active.activity.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览: a post's pictures, shown in the picture viewer (PictureActivity).
 */
public final class ImageBrowserActivity {

	private ImageBrowserActivity() {
	}

	/** Shows the pictures, from the one at index. */
	public static void a(Context context, List<ImageItem> images, int index) {
		ArrayList<String> paths = new ArrayList<String>();
		for (ImageItem image : images) {
			paths.add(image.getUrl());
		}
		Intent intent = new Intent(context, PictureActivity.class);
		intent.putStringArrayListExtra("image_paths", paths);
		intent.putExtra("image_index", index);
		context.startActivity(intent);
	}
}
