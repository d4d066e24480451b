/*
 * Serves the pager one fragment per entry of the list it is given, so page i is fragment i. The
 * list itself is kept, not copied, and a null list gives zero pages.
 */
package com.obvivex.active.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the message screen, one fragment each, in list order.
 */
public class MessageFragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> mFragmentList;

	public MessageFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
		super(fm);
		this.mFragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragmentList.get(position);
	}

	@Override
	public int getCount() {
		return mFragmentList == null ? 0 : mFragmentList.size();
	}
}
