package com.obvivex.active.activity.activity;

import android.app.Activity;
import android.view.View;

import com.obvivex.active.view.photoview.PhotoView;

/**
 * A tap beside the picture of the picture viewer closes the viewer, as its back key does (the
 * pictures left go back to the caller).
 */
class ViewTapListener implements PhotoView.OnViewTapListener {

	ViewTapListener(ShowImageActivity.ImagePagerAdapter adapter) {
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		((Activity) view.getContext()).onBackPressed();
	}
}
