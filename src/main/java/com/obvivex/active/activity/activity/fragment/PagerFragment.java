/*
 * Labels a centred, padded TextView with this fragment's place in its pager, such as "第 3 页，共 5 页"
 * for the third of five pages. The pager is the one given to the constructor or, with none, the
 * container when that is a ViewPager; without a pager or adapter the text stays blank.
 */
package com.obvivex.active.activity.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A page of a ViewPager that tells which of the pager's pages it is.
 */
public class PagerFragment extends Fragment {

	private final ViewPager pager;

	public PagerFragment() {
		this.pager = null;
	}

	public PagerFragment(ViewPager pager) {
		this.pager = pager;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(getActivity());
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 40, 0, 40);
		// The no-argument constructor leaves the field null, so the container is the fallback
		// source of the pager.
		ViewPager pager = this.pager;
		if (pager == null && container instanceof ViewPager) {
			pager = (ViewPager) container;
		}
		if (pager == null || pager.getAdapter() == null) {
			return text;
		}
		// The adapter is cast, so it must be a FragmentPagerAdapter.
		FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Matches by identity; if no item is this very instance, the text stays blank.
			if (adapter.getItem(i) == this) {
				text.setText("第 " + (i + 1) + " 页，共 " + adapter.getCount() + " 页");
			}
		}
		return text;
	}
}
