package com.obvivex.active.activity.activity;

import android.support.v4.view.ViewPager;

/**
 * The face pages turned: the blank first and last pages turn back to the nearest face page, and
 * the dot of the page shown lights up.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	private final SendPostActivity activity;

	PageChangeListener(SendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		int last = activity.viewPager.getAdapter().getCount() - 1;
		if (position == 0) {
			activity.viewPager.setCurrentItem(1);
			return;
		}
		if (position == last && last > 1) {
			activity.viewPager.setCurrentItem(last - 1);
			return;
		}
		activity.currentPage = position - 1;
		activity.updatePoints(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
