package com.obvivex.active.activity.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.obvivex.active.activity.activity.fragment.MarketFragment;
import com.obvivex.active.activity.widget.adapter.MainPagerAdapter;
import com.obvivex.active.activity.widget.viewpagerindicator.TabPageIndicator;

/**
 * Follows the home screen's pages: the title becomes the page's, and the market page (at
 * marketPage) loads its goods again each time it is shown.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	private final HomeActivity activity;
	private final int marketPage;
	private final MainPagerAdapter adapter;

	TabPageChangeListener(HomeActivity activity, int marketPage, MainPagerAdapter adapter, TabPageIndicator indicator) {
		this.activity = activity;
		this.marketPage = marketPage;
		this.adapter = adapter;
	}

	@Override
	public void onPageSelected(int position) {
		activity.setTitle(adapter.getPageTitle(position));
		Fragment fragment = adapter.getFragment(position);
		if (position == marketPage && fragment instanceof MarketFragment) {
			((MarketFragment) fragment).reload();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
