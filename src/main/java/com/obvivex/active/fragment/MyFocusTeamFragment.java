package com.obvivex.active.fragment;

import android.widget.BaseAdapter;

import com.obvivex.active.R;
import com.obvivex.active.adapter.StudentOrgAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.ActiveList;
import com.obvivex.active.response.GroupListRes;

import java.util.List;

/**
 * 我关注的社团: pages through the teams the user follows (434 is a page, 435 a failure). The
 * adapter opens a team when its row is tapped. The host must be a BaseActivity.
 */
public class MyFocusTeamFragment extends PagedListFragment<ActiveList> {

	@Override
	protected int layoutId() {
		return R.layout.fragment_my_focus_team;
	}

	@Override
	protected BaseAdapter createAdapter(List<ActiveList> list) {
		return new StudentOrgAdapter(this, list);
	}

	@Override
	protected void loadPage() {
		AsyncManager.getMyaboutTeamTask(this, pageId, row);
	}

	@Override
	protected int pageWhat() {
		return 434;
	}

	@Override
	protected int failureWhat() {
		return 435;
	}

	@Override
	protected List<ActiveList> itemsOf(AbsResponse res) {
		return ((GroupListRes) res).modlels;
	}
}
