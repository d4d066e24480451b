/*
 * Serves fragments straight from the list given at construction, position for position, and the
 * count is that list's size. FragmentPagerAdapter calls getItem only when it holds no fragment for
 * a position yet.
 */
package com.obvivex.active.activity.widget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 分页 over a list of fragments, one page each.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

	private final List<Fragment> fragments;

	public FragmentAdapter(FragmentManager manager, List<Fragment> fragments) {
		super(manager);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
