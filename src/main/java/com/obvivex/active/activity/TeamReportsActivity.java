/*
 * Shows a paged list of team report notices for the user id and title given in the launching
 * intent, with pull-to-refresh and load-more. LoadingData reads those extras and asks AsyncManager
 * for the first page; handleMessage appends each reply's models to mList, which the adapter
 * displays, and keeps the reply's start index in mStartId for the next load-more. A refresh resets
 * mStartId to 0 so that the next reply replaces the list, and tapping a row opens
 * NoticeDetailActivity with its NoticeId and Type 2.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.R;
import com.obvivex.active.adapter.HeadLineAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.NoticeList;
import com.obvivex.active.response.SearchHeadLineListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

public class TeamReportsActivity extends BaseActivity implements
		Handler.Callback {

	private int mUserId;
	private String mTitle;
	/**
	 * 0 asks for the first page; each non-empty reply replaces it with its mStartIndex, which
	 * load-more then sends.
	 */
	private int mStartId = 0;
	/**
	 * Rows requested per page.
	 */
	private int mRow = 6;
	private RefreshAndLoadListView mListView;
	private HeadLineAdapter mAdapter;
	private List<NoticeList> mList;
	private TextView mTitleTv;
	private RelativeLayout mNone;
	private PullToRefreshLayout refresh_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showProgressDialog("加载中...");
		mList = new ArrayList<NoticeList>();

		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mListView = (RefreshAndLoadListView) findViewById(R.id.listView);

		mTitleTv = (TextView) findViewById(R.id.titleTv);
		mTitleTv.setText(mTitle);
		mAdapter = new HeadLineAdapter(this, getLayoutInflater(), mList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				NoticeList model = mAdapter.getItem(position);
				Bundle bundle = new Bundle();
				bundle.putInt("NoticeId", model.mNoticeId);
				bundle.putInt("Type", 2);
				ContextUtil.alterActivity(TeamReportsActivity.this,
						NoticeDetailActivity.class, bundle);
			}

		});
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Resetting to 0 makes handleMessage clear the old rows before adding the fresh
				// first page.
				mStartId = 0;
				AsyncManager.getTeamReportListTask(TeamReportsActivity.this,mUserId, mStartId, mRow);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Load-more reuses the start index from the last non-empty reply, so an empty
				// reply leaves it unchanged and a later load-more asks again from the same point.
				AsyncManager.getTeamReportListTask(TeamReportsActivity.this,mUserId, mStartId, mRow);
			}
		});
		mNone = (RelativeLayout) findViewById(R.id.none);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_myenrolled_activity;
	}

	@Override
	public void LoadingData() {
		mUserId = getIntent().getIntExtra("userId", 0);
		mTitle = getIntent().getStringExtra("title");
		AsyncManager.getTeamReportListTask(TeamReportsActivity.this,mUserId, mStartId, mRow);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 440:
			dismissProgressDialog();
			// Only a reply to a request from index 0 clears the list; load-more replies append.
			if (ContextUtil.hasItems(mList) && mStartId == 0)
				mList.clear();

			SearchHeadLineListRes hlr = (SearchHeadLineListRes) msg.obj;
			if (ContextUtil.hasItems(hlr.models)) {
				mList.addAll(hlr.models);
				mStartId = hlr.mStartIndex;
				mAdapter.notifyDataSetChanged();
				mNone.setVisibility(View.GONE);
			} else {
				// An empty reply means no more data if rows are already listed, otherwise the
				// empty view is shown.
				if (ContextUtil.hasItems(mList)) {
					showToast(getString(R.string.no_more_data));
				} else {
					mNone.setVisibility(View.VISIBLE);
					showToast(getString(R.string.load_complete));
				}
			}
			// Both are called because the reply may answer either a refresh or a load-more
			// gesture.
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;

		// Failure reply: msg.obj is shown as a toast and both indicators are stopped so the user
		// can retry.
		case 441:
			dismissProgressDialog();
			showToast(msg.obj);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		default:
			break;
		}
		return true;
	}
}
