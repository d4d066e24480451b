package com.obvivex.active.activity.activity;

import android.view.View;

/**
 * A photo's delete icon tapped: the photo (its index is the icon's tag) leaves the post.
 */
class ImageDeleteListener implements View.OnClickListener {

	private final SendPostActivity activity;

	ImageDeleteListener(SendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.imagePaths.remove(((Integer) v.getTag()).intValue());
		activity.showImages();
	}
}
