package com.obvivex.active.activity.activity.fragment;

/**
 * 热门帖子 of a circle, the most answered first.
 */
public class HotFragment extends PostListFragment {

	@Override
	int getType() {
		return 1;
	}
}
