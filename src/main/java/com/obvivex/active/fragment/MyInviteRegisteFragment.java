package com.obvivex.active.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvivex.active.R;
import com.obvivex.active.adapter.MyInviteRegisteAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.MyInviteUser;
import com.obvivex.active.response.GetMyInviteUserListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请注册: pages through the users who registered with the user's invitation (24925 is a page,
 * 25182 a failure). The host must be a BaseActivity.
 */
public class MyInviteRegisteFragment extends Fragment implements Handler.Callback {

	private PullToRefreshLayout refresh_view;
	private RefreshAndLoadListView mListView;
	private View mNone;
	private MyInviteRegisteAdapter mAdapter;
	private List<MyInviteUser> mList;
	/**
	 * Start index of the next page: 0 for the first page, then the server's mStartIndex.
	 */
	private int pageId = 0;
	private int row = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_invite_registe, container, false);
		refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		mListView = (RefreshAndLoadListView) view.findViewById(R.id.listView);
		mNone = view.findViewById(R.id.empty_tip);
		mList = new ArrayList<MyInviteUser>();
		mAdapter = new MyInviteRegisteAdapter(mList, getActivity());
		mListView.setAdapter(mAdapter);
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				pageId = 0;
				AsyncManager.startGetMyInviteUserListTask(MyInviteRegisteFragment.this, pageId, row);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				AsyncManager.startGetMyInviteUserListTask(MyInviteRegisteFragment.this, pageId, row);
			}
		});
		pageId = 0;
		((BaseActivity) getActivity()).showProgressDialog(getString(R.string.loading));
		AsyncManager.startGetMyInviteUserListTask(this, pageId, row);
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
		case 24925:
			activity.dismissProgressDialog();
			// Only a first-page reply replaces the rows; later pages append.
			if (pageId == 0) {
				mList.clear();
			}
			GetMyInviteUserListRes res = (GetMyInviteUserListRes) msg.obj;
			if (ContextUtil.listIsNull(res.list)) {
				mList.addAll(res.list);
				pageId = res.mStartIndex;
			} else if (ContextUtil.listIsNull(mList)) {
				activity.showToast(getString(R.string.no_more_data));
			}
			mAdapter.notifyDataSetChanged();
			mNone.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 25182:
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
