package com.obvivex.active.activity.activity.fragment;

/**
 * 待付款: the user's orders not completed yet, whose rebates wait.
 */
public class PayWaitFragment extends OrderListFragment {

	@Override
	int getState() {
		return 0;
	}
}
