package com.obvivex.active.activity.activity.fragment;

/**
 * 已返利的佣金: none are kept yet, so the page says so.
 */
public class BeenMoneyFragment extends RecordEmptyFragment {

	@Override
	protected String emptyText() {
		return "还没有已返利的佣金";
	}
}
