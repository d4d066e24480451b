package com.obvivex.active.activity.activity.fragment;

import android.content.Context;

/**
 * 返利明细: the orders whose rebates wait (type 1) or are earned (any other type).
 */
public class RebateFragment extends OrderListFragment {

	private int type = 1;

	/**
	 * @param context  the screen it shows in
	 * @param type     1 for the rebates that wait
	 * @param refresh  whether pulling the list down loads it again
	 * @param page     the page shown first, from 1
	 */
	public void setup(Context context, int type, boolean refresh, int page) {
		this.type = type;
		this.pullRefresh = refresh;
		this.firstPage = Math.max(0, page - 1);
	}

	@Override
	int getState() {
		return type == 1 ? 0 : 1;
	}
}
