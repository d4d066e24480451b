package com.obvivex.active.activity.activity.fragment;

/**
 * 已完成: the user's completed orders, whose rebates are earned.
 */
public class CompleteFragment extends OrderListFragment {

	@Override
	int getState() {
		return 1;
	}
}
