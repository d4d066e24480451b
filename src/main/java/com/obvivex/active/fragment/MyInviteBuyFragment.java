package com.obvivex.active.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvivex.active.R;
import com.obvivex.active.adapter.MyInviteBuyAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.MyInviteShop;
import com.obvivex.active.response.GetMyInviteShopListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请购买: pages through the goods bought through the user's invitation (29021 is a page,
 * 29278 a failure). The host must be a BaseActivity.
 */
public class MyInviteBuyFragment extends Fragment implements Handler.Callback {

	private PullToRefreshLayout refresh_view;
	private RefreshAndLoadListView mListView;
	private View mNone;
	private MyInviteBuyAdapter mAdapter;
	private List<MyInviteShop> mList;
	/**
	 * Start index of the next page: 0 for the first page, then the server's mStartIndex.
	 */
	private int pageId = 0;
	private int row = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_invite_buy, container, false);
		refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		mListView = (RefreshAndLoadListView) view.findViewById(R.id.listView);
		mNone = view.findViewById(R.id.empty_tip);
		mList = new ArrayList<MyInviteShop>();
		mAdapter = new MyInviteBuyAdapter(mList, getActivity());
		mListView.setAdapter(mAdapter);
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				pageId = 0;
				AsyncManager.startGetMyInviteShopListTask(MyInviteBuyFragment.this, pageId, row);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				AsyncManager.startGetMyInviteShopListTask(MyInviteBuyFragment.this, pageId, row);
			}
		});
		pageId = 0;
		((BaseActivity) getActivity()).showProgressDialog(getString(R.string.loading));
		AsyncManager.startGetMyInviteShopListTask(this, pageId, row);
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
		case 29021:
			activity.dismissProgressDialog();
			// Only a first-page reply replaces the rows; later pages append.
			if (pageId == 0) {
				mList.clear();
			}
			GetMyInviteShopListRes res = (GetMyInviteShopListRes) msg.obj;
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
		case 29278:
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
