package com.obvivex.active.activity.activity.fragment;

/**
 * 待到账的贡献: none are kept yet, so the page says so.
 */
public class ContributionSecondFragment extends RecordEmptyFragment {

	@Override
	protected String emptyText() {
		return "还没有待到账的贡献";
	}
}
