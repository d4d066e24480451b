/*
 * Shows a paged list of welfare items that can be refreshed, extended and searched, and opens a
 * detail screen for a tapped item. LoadingData builds the shared request model and list, then
 * sends the first page request. Refresh, load-more and a returned search all reuse or replace
 * mModel and call AsyncManager.startGetSchoolWelareTask with this activity. handleMessage clears
 * the list on a page-zero reply, appends new rows and stores the next start index in
 * mModel.PageId, so the following load-more continues from there. Returning from the detail screen
 * patches one row's count in place.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obvivex.active.adapter.WelareAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.PostWelfare;
import com.obvivex.active.model.WelfareModel;
import com.obvivex.active.response.SchoolWelareRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

public class WelareListActivity extends BaseActivity implements Handler.Callback {
	private RefreshAndLoadListView mListView;
	private WelareAdapter mAdapter;
	private List<WelfareModel> mList;
	/**
	 * Request parameters shared by every list load; PageId is reset to 0 for a refresh or new
	 * search and otherwise carries the start index from the last reply.
	 */
	private PostWelfare mModel;
	private int mType;
	private PullToRefreshLayout refresh_view;
	private TextView mTitle;

	/**
	 * Request codes for the detail and search screens, matched against requestCode in
	 * onActivityResult.
	 */
	private int GOTODEATIL = 1;
	private int GOTOSEARCH = 2;
	private int POSITION=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitle = (TextView) findViewById(R.id.title);
		mTitle.setText(getResources().getString(R.string.nofee_welfera));
		mListView = (RefreshAndLoadListView) findViewById(R.id.listView);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// mList is assigned in LoadingData; the adapter and handleMessage must work on that one
		// list instance for appended rows to show.
		mAdapter = new WelareAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新
				mModel.PageId = 0;
				// Because PageId was just zeroed, handleMessage will clear the old rows before
				// adding this reply's rows.
				AsyncManager.startGetSchoolWelareTask(WelareListActivity.this,
						mModel);
			}

			// Load-more sends mModel unchanged, so the request uses the PageId stored from the
			// previous reply; e.g. a reply with mStartIndex 10 makes this request ask from 10.
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// 加载下一页
				AsyncManager.startGetSchoolWelareTask(WelareListActivity.this,
						mModel);
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				WelfareModel model = mAdapter.getItem(position);
				Bundle bundle = new Bundle();
				bundle.putInt("Id", model.mId);
				// onActivityResult uses this as the index into mList when the detail screen
				// returns a count.
				POSITION=position;
				ContextUtil.alterActivityForResult(WelareListActivity.this, WelareDetailActivity.class, bundle,
						GOTODEATIL);
			}
		});
	}

	@Override
	public void LoadingData() {
		mList = new ArrayList<WelfareModel>();
		mType = getIntent().getIntExtra("type", 0);
		mModel = new PostWelfare();
		// First page of 10 rows; handleMessage replaces PageId with the start index from the
		// reply.
		mModel.PageId = 0;
		mModel.Row = 10;
		AsyncManager.startGetSchoolWelareTask(this, mModel);
	}

	public void onClick(View view) {
		ContextUtil.alterActivityForResult(this, SearchActivity.class, null, GOTOSEARCH);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A search replaces mModel entirely, so later refreshes and load-mores keep the keyword
		// and SearchType 2 until another search; PageId 0 makes the reply replace the current
		// rows.
		if (resultCode == RESULT_OK && requestCode == GOTOSEARCH) {
			mModel = new PostWelfare();
			mModel.PageId = 0;
			mModel.Row = 10;
			mModel.SearchStr = data.getStringExtra("keywprd");
			mModel.SearchType = 2;
			showProgressDialog(getString(R.string.serching));
			AsyncManager.startGetSchoolWelareTask(this, mModel);
		}

		if (resultCode == RESULT_OK && requestCode == GOTODEATIL) {
		   // Only a returned Intent with extras updates the row at POSITION; a missing count extra
		   // writes 0.
		   if(data.getExtras()!=null){
			   mList.get(POSITION).CurrentCount=data.getIntExtra("count", 0);
			   mAdapter.notifyDataSetChanged();
		   }
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_welare_list;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// welfare list loaded
		case 734:
			dismissProgressDialog();
			// A page-zero reply (initial load, refresh or search) discards existing rows; later
			// pages are appended.
			if (ContextUtil.hasItems(mList) && mModel.PageId == 0) {
				mList.clear();
				mAdapter.notifyDataSetChanged();
			}
			SchoolWelareRes res = (SchoolWelareRes) msg.obj;
			if (ContextUtil.hasItems(res.models)) {
				mList.addAll(res.models);
				// The next load-more starts from the index the server reports, not from a locally
				// counted offset.
				mModel.PageId = res.mStartIndex;
				mAdapter.notifyDataSetChanged();
			} else {
				// An empty reply leaves PageId unchanged; with rows already shown it reports no
				// more data, otherwise that loading is complete.
				if (ContextUtil.hasItems(mList))
					showToast(getString(R.string.no_more_data));
				else
					showToast(getString(R.string.load_complete));
			}
			// Both indicators are finished whichever gesture started the request, since one
			// handler serves refresh and load-more.
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		// request failed
		case 992:
			dismissProgressDialog();
			showToast(msg.obj);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		}
		// Every message is reported handled, including codes not listed.
		return true;
	}

}
