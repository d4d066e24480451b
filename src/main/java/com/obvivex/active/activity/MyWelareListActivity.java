/*
 * Shows the user's welfare items as a paged list with pull-to-refresh and load-more. LoadingData
 * creates the backing list and requests the first page from AsyncManager, and each pull gesture
 * starts another request. Every result comes back to handleMessage, which merges the items,
 * advances mPageId and ends both pull animations. mPageId is the shared paging cursor: while it is
 * zero the next response replaces the list, otherwise the response is appended.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.obvivex.active.adapter.MyWelareAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.MyWelareList;
import com.obvivex.active.response.GetMyWelareListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 *   我的福利
 */
public class MyWelareListActivity extends BaseActivity implements Handler.Callback {

	/**
	 * Start index sent with each request; it is set from the response's mStartIndex and reset to 0
	 * on refresh.
	 */
	private int mPageId = 0;
	/**
	 * Page size passed with every request.
	 */
	private int mRow = 10;

	private List<MyWelareList> mList;
	private RefreshAndLoadListView mListView;
	private MyWelareAdapter mAdapter;
	private PullToRefreshLayout refresh_view;
	private View no_welfera;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refresh_view = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		mListView = (RefreshAndLoadListView) findViewById(R.id.listView);
		mAdapter = new MyWelareAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		no_welfera = findViewById(R.id.no_welfera);
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Resetting to 0 makes handleMessage clear the old rows before adding the fresh
				// first page.
				mPageId = 0;
				AsyncManager.startGetMyWelareListTask(MyWelareListActivity.this, mPageId, mRow);
			}
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				AsyncManager.startGetMyWelareListTask(MyWelareListActivity.this, mPageId, mRow);
			}
		});
	}

	@Override
	public void LoadingData() {
		mList = new ArrayList<MyWelareList>();
		showProgressDialog(getString(R.string.loading));
		AsyncManager.startGetMyWelareListTask(this, mPageId, mRow);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_welare_list;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 27614:	
			dismissProgressDialog();
			
			// Only a page-0 response replaces the list; e.g. after a refresh from start index 10,
			// mPageId is 0 again, so the stale rows are dropped first.
			if (ContextUtil.hasItems(mList) && mPageId==0) {
				mList.clear();
				mAdapter.notifyDataSetChanged();
			}
			GetMyWelareListRes res = (GetMyWelareListRes) msg.obj;
			// An empty page leaves mPageId unchanged, so a later load-more asks for the same start
			// index again.
			if(ContextUtil.hasItems(res.mLists)){
				mList.addAll(res.mLists);
				mAdapter.notifyDataSetChanged();
				mPageId = res.mStartIndex;
				no_welfera.setVisibility(View.GONE);
			}else{
				// Items already shown means the end was reached; with none at all, the empty
				// placeholder and its image are shown instead.
				if (ContextUtil.hasItems(mList)) {
					showToast(getString(R.string.no_more_data));
				}else {
					no_welfera.setVisibility(View.VISIBLE);
					((ImageView)no_welfera.findViewById(R.id.image)).setImageResource(R.mipmap.no_welfera);
				}
			}
			// Both are finished because the handler cannot tell which gesture started the request.
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
			
		// This message's payload is shown as a toast, and the dialog and both animations are still
		// closed so the screen does not stay in a loading state.
		case 31968:
			dismissProgressDialog();
			showToast(msg.obj);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		}
		return true;
	}
}
