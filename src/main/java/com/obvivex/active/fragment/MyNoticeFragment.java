package com.obvivex.active.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvivex.active.R;
import com.obvivex.active.adapter.MessageAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.UserMsgModel;
import com.obvivex.active.response.GetUserMsgRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的通知: pages through the notices sent to the user, msgType 1 of api/Msg/GetMsgList (49 is a
 * page, 48 a failure). The host must be a BaseActivity.
 */
public class MyNoticeFragment extends Fragment implements Handler.Callback {


	private PullToRefreshLayout refresh_view;
	private RefreshAndLoadListView mListView;
	private View mNone;
	private MessageAdapter mAdapter;
	private List<UserMsgModel> mList;
	/**
	 * Start index of the next page: 0 for the first page, then the server's mStartIndex.
	 */
	private int pageId = 0;
	private int row = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(layoutId(), container, false);
		refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		mListView = (RefreshAndLoadListView) view.findViewById(R.id.listView);
		mNone = view.findViewById(R.id.empty_tip);
		mList = new ArrayList<UserMsgModel>();
		mAdapter = new MessageAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				pageId = 0;
				AsyncManager.startGetUserMsgTask(MyNoticeFragment.this, createUrl());
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				AsyncManager.startGetUserMsgTask(MyNoticeFragment.this, createUrl());
			}
		});
		pageId = 0;
		((BaseActivity) getActivity()).showProgressDialog(getString(R.string.loading));
		AsyncManager.startGetUserMsgTask(this, createUrl());
		return view;
	}

	/**
	 * Query string for the current page, without the leading question mark.
	 */
	/** The message kind asked for: 1, my notices. */
	protected int msgType() {
		return 1;
	}

	protected int layoutId() {
		return R.layout.fragment_my_notice;
	}

	private String createUrl() {
		return "pageId=" + pageId + "&row=" + row + "&msgType=" + msgType();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A reply that arrives after the fragment has left its activity is dropped.
		if (!isAdded() || mList == null) {
			return true;
		}
		BaseActivity activity = (BaseActivity) getActivity();
		switch (msg.what) {
		case 49:
			activity.dismissProgressDialog();
			// Only a first-page reply replaces the rows; later pages append.
			if (pageId == 0) {
				mList.clear();
			}
			GetUserMsgRes res = (GetUserMsgRes) msg.obj;
			if (ContextUtil.listIsNull(res.mList)) {
				mList.addAll(res.mList);
				pageId = res.mStartIndex;
			} else if (ContextUtil.listIsNull(mList)) {
				activity.showToast(getString(R.string.no_more_data));
			}
			mAdapter.notifyDataSetChanged();
			mNone.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 48:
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
