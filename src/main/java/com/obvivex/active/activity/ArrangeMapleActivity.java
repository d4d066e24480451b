/*
 * Shows a paged list of ArrangeMapleModel rows that AsyncManager fetches and posts back to
 * handleMessage. The handler's list response fills mList and stores the returned mStartIndex in
 * pageId, which the next load-more request sends. A pull-to-refresh resets pageId to 0, so the
 * next response replaces the rows instead of appending.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.obvivex.active.adapter.ArrangeMapleAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.ArrangeMapleModel;
import com.obvivex.active.response.ArrangeMapleListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大赛安排
 */
public class ArrangeMapleActivity extends BaseActivity implements Handler.Callback {
	//监听滚动加载更多
	public int pageId = 0;
	/**
	 * Page size sent with every request.
	 */
	public int row = 10;
	private List<ArrangeMapleModel> mList;
	private ArrangeMapleAdapter mAdapter;
	private PullToRefreshLayout refresh_view;
	private RefreshAndLoadListView mListview;
	private String mTitle;
	private int SpecialId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.tvTitle)).setText(mTitle);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mListview = (RefreshAndLoadListView) findViewById(R.id.listView);
		// The adapter wraps mList and the title reads mTitle, so LoadingData must already have set
		// both when this runs.
		mAdapter = new ArrangeMapleAdapter(this, mList);
		mListview.setAdapter(mAdapter);
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// A pageId of 0 makes handleMessage clear the old rows when the response arrives.
				pageId = 0;
				AsyncManager.startArrangeMapleListTask(ArrangeMapleActivity.this, pageId, row, SpecialId);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Sends the mStartIndex stored from the last non-empty response, so pages follow
				// on from each other.
				AsyncManager.startArrangeMapleListTask(ArrangeMapleActivity.this, pageId, row, SpecialId);
			}
		});

	}

	@Override
	public void LoadingData() {
		this.mList = new ArrayList<ArrangeMapleModel>();	
		mTitle = getIntent().getStringExtra("title");
		SpecialId =  getIntent().getIntExtra("SpecialId", 0);
		showProgressDialog(getString(R.string.loading));
		AsyncManager.startArrangeMapleListTask(this, pageId, row, SpecialId);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_maple_arrange;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 38509: {
			dismissProgressDialog();
			// pageId is still the value sent with the request here, so 0 means a first load or a
			// refresh and the old rows are dropped.
			if(ContextUtil.hasItems(mList)&&0==pageId){
				mList.clear();
				mAdapter.notifyDataSetChanged();
			}
			ArrangeMapleListRes mArrangeMapleListRes=(ArrangeMapleListRes)msg.obj;
			if (ContextUtil.hasItems(mArrangeMapleListRes.mList)) {
					mList.addAll(mArrangeMapleListRes.mList);
					pageId=mArrangeMapleListRes.mStartIndex;
					mAdapter.notifyDataSetChanged();
			}else{
				if(ContextUtil.hasItems(mList)){
					showToast(getString(R.string.no_more_data));
				}else{
					showToast(getString(R.string.load_complete));
				}			
			}
			// Both finish calls run on success and failure so whichever gesture started the
			// request stops its indicator.
			refresh_view.loadMoreFinish();
			refresh_view.refreshFinish();
			break;
		}
		case 38798:{
			dismissProgressDialog();
			refresh_view.loadMoreFinish();
			refresh_view.refreshFinish();
			showToast(msg.obj);
			break;
		}
		default:
			break;
		}
		return true;
	}

}
