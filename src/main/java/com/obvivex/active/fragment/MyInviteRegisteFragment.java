package com.obvivex.active.fragment;

import android.widget.BaseAdapter;

import com.obvivex.active.R;
import com.obvivex.active.adapter.MyInviteRegisteAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.MyInviteUser;
import com.obvivex.active.response.GetMyInviteUserListRes;

import java.util.List;

/**
 * 邀请注册: pages through the users who registered with the user's invitation (24925 is a page,
 * 25182 a failure). The host must be a BaseActivity.
 */
public class MyInviteRegisteFragment extends PagedListFragment<MyInviteUser> {

	@Override
	protected int layoutId() {
		return R.layout.fragment_my_invite_registe;
	}

	@Override
	protected BaseAdapter createAdapter(List<MyInviteUser> list) {
		return new MyInviteRegisteAdapter(list, getActivity());
	}

	@Override
	protected void loadPage() {
		AsyncManager.startGetMyInviteUserListTask(this, pageId, row);
	}

	@Override
	protected int pageWhat() {
		return 24925;
	}

	@Override
	protected int failureWhat() {
		return 25182;
	}

	@Override
	protected List<MyInviteUser> itemsOf(AbsResponse res) {
		return ((GetMyInviteUserListRes) res).list;
	}
}
