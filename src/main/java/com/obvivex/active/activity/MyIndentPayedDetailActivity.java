/*
 * Paged list of the welfare items in one order (the intent's "Id"), shown in a pull-to-refresh
 * layout. LoadingData builds the request model and starts the first fetch. Pulling down resets the
 * page to 0, and pulling up resends the index returned by the last non-empty reply. handleMessage
 * merges an 8541 reply into the list the adapter shares and shows an 8798 reply as a toast. Both
 * replies finish the refresh and load-more indicators.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obvivex.active.R;
import com.obvivex.active.adapter.MyIndentPayedListAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.MyOrderWelfareListModel;
import com.obvivex.active.model.MyOrderWelfareListPostModel;
import com.obvivex.active.model.MyOrderWelfareModel;
import com.obvivex.active.response.MyOrderWelfareListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

public class MyIndentPayedDetailActivity extends BaseActivity implements
		Handler.Callback {
	/**
	 * Created in LoadingData; the pull listeners write pageId into it, so LoadingData must run
	 * before any pull or they dereference null.
	 */
	private MyOrderWelfareListPostModel model;
	private List<MyOrderWelfareModel> myOrderWelfareModels;
	private MyIndentPayedListAdapter myIndentPayedListAdapter;
	private RefreshAndLoadListView mMarket_myIndent_recyclerView;
	private PullToRefreshLayout refresh_view;
	private int mPageId = 0;
	private int mRow = 10;
	/**
	 * Read from the intent's "Price" extra in onCreate, with 0 when the extra is absent.
	 */
	public float Price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Price = getIntent().getFloatExtra("Price", 0);
		initView();

	}

	private void initView() {
		mMarket_myIndent_recyclerView = (RefreshAndLoadListView) findViewById(R.id.myIndentDetail_listView);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		myOrderWelfareModels = new ArrayList<MyOrderWelfareModel>();
		myIndentPayedListAdapter = new MyIndentPayedListAdapter(
				myOrderWelfareModels, this);
		mMarket_myIndent_recyclerView.setAdapter(myIndentPayedListAdapter);
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(
					PullToRefreshLayout pullToRefreshLayout) {
				// Setting 0 makes the reply's handler clear the old rows before adding the fresh
				// first page.
				mPageId = 0;
				model.pageId = mPageId;
				AsyncManager.startGetMyOrderWelfareListTask(
						MyIndentPayedDetailActivity.this, model);
			}

			@Override
			public void onLoadMore(
					PullToRefreshLayout pullToRefreshLayout) {
				// Reuses the mPageId set by the last non-empty reply.
				model.pageId = mPageId;

				AsyncManager.startGetMyOrderWelfareListTask(
						MyIndentPayedDetailActivity.this, model);

			}
		});
	}

	@Override
	public void LoadingData() {
		showProgressDialog("正在加载数据……");
		int Id = getIntent().getIntExtra("Id", 0);
		model = new MyOrderWelfareListPostModel();

		model.orderId = Id;
		model.pageId = mPageId;
		model.row = mRow;
		AsyncManager.startGetMyOrderWelfareListTask(this, model);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_myindentbuy;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 8541:
			dismissProgressDialog();
			// Clears only for a page-0 reply that arrives while rows are already held, which
			// happens after a refresh.
			if (ContextUtil.hasItems(myOrderWelfareModels) && mPageId == 0) {
				myOrderWelfareModels.clear();
				myIndentPayedListAdapter.notifyDataSetChanged();
			}
			MyOrderWelfareListRes res = (MyOrderWelfareListRes) msg.obj;
			MyOrderWelfareListModel model = res.model;
			if (ContextUtil.hasItems(model.myOrderWelfareModelList)) {
				myOrderWelfareModels.addAll(model.myOrderWelfareModelList);
				// The index advances only when items come back, so an empty reply leaves the next
				// load-more on the same index.
				mPageId = res.mStartIndex;
				myIndentPayedListAdapter.notifyDataSetChanged();
			} else {
				// An empty reply shows no_more_data if rows are already held, or load_complete if
				// the list is still empty.
				if (ContextUtil.hasItems(myOrderWelfareModels)) {
					showToast(getString(R.string.no_more_data));
				} else {
					showToast(getString(R.string.load_complete));
				}
			}
			// Both indicators are finished whichever gesture started the request, since the reply
			// does not say which one it was.
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 8798:
			dismissProgressDialog();
			showToast(msg.obj);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		}
		return true;
	}

	@Override
	public void onBack(View v) {
		super.onBack(v);
		onBackPressed();
	}

}
