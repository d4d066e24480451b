package com.obvivex.active.activity.activity;

import android.support.v4.view.ViewPager;

/**
 * The reply screen's face pages: the dot of the page shown is lit.
 */
class FacePageChangeListener implements ViewPager.OnPageChangeListener {

	private final ReplyActivity activity;

	FacePageChangeListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position - 1;
		activity.selectPoint(position);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
