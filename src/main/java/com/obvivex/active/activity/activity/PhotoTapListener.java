package com.obvivex.active.activity.activity;

import android.app.Activity;
import android.view.View;

import com.obvivex.active.view.photoview.PhotoView;

/**
 * A tap on a picture of the picture viewer closes the viewer, as its back key does (the pictures
 * left go back to the caller).
 */
class PhotoTapListener implements PhotoView.OnPhotoTapListener {

	PhotoTapListener(ShowImageActivity.ImagePagerAdapter adapter) {
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		((Activity) view.getContext()).onBackPressed();
	}
}
