package com.obvivex.active.activity.widget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 分页 over a list of fragments, one page each, as FragmentAdapter.
 */
public class ContributionPagerAdapter extends FragmentAdapter {

	public ContributionPagerAdapter(FragmentManager manager, List<Fragment> fragments) {
		super(manager, fragments);
	}
}
