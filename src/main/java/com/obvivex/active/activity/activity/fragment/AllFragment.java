package com.obvivex.active.activity.activity.fragment;

/**
 * 全部帖子 of a circle, newest first.
 */
public class AllFragment extends PostListFragment {

	@Override
	int getType() {
		return 0;
	}
}
