package com.obvivex.active.activity.activity.fragment;

/**
 * 已到账的贡献: none are kept yet, so the page says so.
 */
public class ContributionFirstFragment extends RecordEmptyFragment {

	@Override
	protected String emptyText() {
		return "还没有到账的贡献";
	}
}
