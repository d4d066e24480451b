package com.obvivex.active.activity.activity.fragment;

/**
 * 待返利的佣金: none are kept yet, so the page says so.
 */
public class ToBeMoneyFragment extends RecordEmptyFragment {

	@Override
	protected String emptyText() {
		return "还没有待返利的佣金";
	}
}
