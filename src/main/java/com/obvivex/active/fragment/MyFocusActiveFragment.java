package com.obvivex.active.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.obvivex.active.R;
import com.obvivex.active.activity.ActivieInfoActivity;
import com.obvivex.active.adapter.LatestAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.model.ActivieListModel;
import com.obvivex.active.response.GetActivesMsgRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的活动: pages through the activities the user follows (432 is a page, 433 a failure). A
 * row opens the activity's detail. The host must be a BaseActivity.
 */
public class MyFocusActiveFragment extends Fragment implements Handler.Callback {

	private PullToRefreshLayout refresh_view;
	private RefreshAndLoadListView mListView;
	private View mNone;
	private LatestAdapter mAdapter;
	private List<ActivieListModel> mList;
	/**
	 * Start index of the next page: 0 for the first page, then the server's mStartIndex.
	 */
	private int pageId = 0;
	private int row = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_focus_active, container, false);
		refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		mListView = (RefreshAndLoadListView) view.findViewById(R.id.listView);
		mNone = view.findViewById(R.id.empty_tip);
		mList = new ArrayList<ActivieListModel>();
		// Type 1 is the followed-activities list; 0 is the school list and 2 the enrolled one.
		mAdapter = new LatestAdapter((BaseActivity) getActivity(), mList, 1);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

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
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				pageId = 0;
				AsyncManager.getAboutActiviesTask(MyFocusActiveFragment.this, pageId, row);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				AsyncManager.getAboutActiviesTask(MyFocusActiveFragment.this, pageId, row);
			}
		});
		pageId = 0;
		((BaseActivity) getActivity()).showProgressDialog(getString(R.string.loading));
		AsyncManager.getAboutActiviesTask(this, pageId, row);
		return view;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A reply that arrives after the fragment has left its activity is dropped.
		if (!isAdded() || mList == null) {
			return true;
		}
		BaseActivity activity = (BaseActivity) getActivity();
		switch (msg.what) {
		case 432:
			activity.dismissProgressDialog();
			// Only a first-page reply replaces the rows; later pages append.
			if (pageId == 0) {
				mList.clear();
			}
			GetActivesMsgRes res = (GetActivesMsgRes) msg.obj;
			if (ContextUtil.listIsNull(res.mModel)) {
				mList.addAll(res.mModel);
				pageId = res.mStartIndex;
			} else if (ContextUtil.listIsNull(mList)) {
				activity.showToast(getString(R.string.no_more_data));
			}
			mAdapter.notifyDataSetChanged();
			mNone.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 433:
			activity.dismissProgressDialog();
			activity.showToast(msg.obj);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		default:
			break;
		}
		return true;
	}
}
