/*
 * Supplies PagedListFragment with this list's layout, adapter, task and reply codes; the base
 * class owns the paging, refreshing and empty tip.
 */
package com.obvivex.active.fragment;

import android.widget.BaseAdapter;

import com.obvivex.active.R;
import com.obvivex.active.adapter.MyInviteBuyAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.MyInviteShop;
import com.obvivex.active.response.GetMyInviteShopListRes;

import java.util.List;

/**
 * 邀请购买: pages through the goods bought through the user's invitation (29021 is a page,
 * 29278 a failure). The host must be a BaseActivity.
 */
public class MyInviteBuyFragment extends PagedListFragment<MyInviteShop> {

	@Override
	protected int layoutId() {
		return R.layout.fragment_my_invite_buy;
	}

	@Override
	protected BaseAdapter createAdapter(List<MyInviteShop> list) {
		return new MyInviteBuyAdapter(list, getActivity());
	}

	@Override
	protected void loadPage() {
		// pageId is 0 for a refresh, then the start index from the last page.
		AsyncManager.startGetMyInviteShopListTask(this, pageId, row);
	}

	@Override
	protected int pageWhat() {
		return 29021;
	}

	@Override
	protected int failureWhat() {
		return 29278;
	}

	@Override
	protected List<MyInviteShop> itemsOf(AbsResponse res) {
		// The cast holds only if the task replies under 29021 with a GetMyInviteShopListRes.
		return ((GetMyInviteShopListRes) res).list;
	}
}
