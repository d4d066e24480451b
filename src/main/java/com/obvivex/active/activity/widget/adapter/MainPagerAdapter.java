package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.obvivex.active.activity.data.TabItem;

import java.util.List;

/**
 * 首页分页: one page a tab, showing a new instance of the tab's fragment class with its
 * arguments; the page title is the tab's title.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

	private final Context context;
	private final List<TabItem> tabs;
	private final Fragment[] fragments;

	public MainPagerAdapter(FragmentManager manager, Context context, List<TabItem> tabs) {
		super(manager);
		this.context = context;
		this.tabs = tabs;
		fragments = new Fragment[tabs.size()];
	}

	@Override
	public Fragment getItem(int position) {
		TabItem tab = tabs.get(position);
		return Fragment.instantiate(context, tab.getFragmentClass().getName(), tab.getArgs());
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragments[position] = fragment;
		return fragment;
	}

	/** The fragment shown at position, or null while its page is not made. */
	public Fragment getFragment(int position) {
		return fragments[position];
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabs.get(position).getTitle();
	}
}
