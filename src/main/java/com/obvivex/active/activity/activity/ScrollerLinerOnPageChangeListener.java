package com.obvivex.active.activity.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * A pager's page listener that does nothing by itself: screens override onPageSelected to move
 * their tab line. Made with the page shown first, the pager's adapter and the pager.
 */
class ScrollerLinerOnPageChangeListener implements ViewPager.OnPageChangeListener {

	ScrollerLinerOnPageChangeListener(int firstPage, PagerAdapter adapter, ViewPager pager) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
