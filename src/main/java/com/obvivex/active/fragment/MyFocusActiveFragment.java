package com.obvivex.active.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.obvivex.active.R;
import com.obvivex.active.activity.ActivieInfoActivity;
import com.obvivex.active.adapter.LatestAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.ActivieListModel;
import com.obvivex.active.response.GetActivesMsgRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.List;

/**
 * 我关注的活动: pages through the activities the user follows (432 is a page, 433 a failure). A
 * row opens the activity's detail. The host must be a BaseActivity.
 */
public class MyFocusActiveFragment extends PagedListFragment<ActivieListModel> {

	@Override
	protected int layoutId() {
		return R.layout.fragment_my_focus_active;
	}

	@Override
	protected BaseAdapter createAdapter(List<ActivieListModel> list) {
		// Type 1 is the followed-activities list; 0 is the school list and 2 the enrolled one.
		return new LatestAdapter((BaseActivity) getActivity(), list, 1);
	}

	@Override
	protected void onListCreated(RefreshAndLoadListView listView) {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition skips any header the list adds, and gives null for it.
				Object item = parent.getItemAtPosition(position);
				if (item instanceof ActivieListModel) {
					Bundle bundle = new Bundle();
					bundle.putInt("Id", ((ActivieListModel) item).ActiveId);
					bundle.putInt("Type", Constants.PUBLIC_ACTIVE);
					ContextUtil.alterActivity(getActivity(), ActivieInfoActivity.class, bundle);
				}
			}
		});
	}

	@Override
	protected void loadPage() {
		AsyncManager.getAboutActiviesTask(this, pageId, row);
	}

	@Override
	protected int pageWhat() {
		return 432;
	}

	@Override
	protected int failureWhat() {
		return 433;
	}

	@Override
	protected List<ActivieListModel> itemsOf(AbsResponse res) {
		return ((GetActivesMsgRes) res).mModel;
	}
}
