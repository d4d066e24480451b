/*
 * Keeps the two contribution tabs' text colours in step with the pager: the tab of the selected
 * page gets color_1 and the other color_7.
 */
package com.obvivex.active.activity.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.obvivex.active.activity.R;

/**
 * The contribution pages turned: the tab of the page shown is marked.
 */
class ContributionPageListener implements ViewPager.OnPageChangeListener {

	private final ContributionDetailActivity activity;

	ContributionPageListener(ContributionDetailActivity activity, int position, PagerAdapter adapter, ViewPager pager) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Both colours are read on every page change; page 0 lights tobe_money, page 1 lights
		// been_money, and any other position leaves both in color_7.
		int selected = activity.getResources().getColor(R.color.color_1);
		int other = activity.getResources().getColor(R.color.color_7);
		((Button) activity.findViewById(R.id.tobe_money)).setTextColor(position == 0 ? selected : other);
		((Button) activity.findViewById(R.id.been_money)).setTextColor(position == 1 ? selected : other);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
