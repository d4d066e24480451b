package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.obvivex.active.adapter.ShakingListAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.model.ShakingListModel;
import com.obvivex.active.response.ShakingListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 摇一摇/每日领 福利列表: the current welfare of the kind named by the "type" extra. The
 * shaking_get type lists the FIVE (摇一摇) welfare, any other the EVERY_DAY one, as in
 * PastTimeWelferaActivity.
 */
public class ShakingListActivity extends BaseActivity implements Handler.Callback {

	/**
	 * welfareSeachType of the current (not yet past) welfare; the past list asks for
	 * Constants.PAST.
	 */
	private static final int CURRENT = 0;

	/**
	 * Taken from the intent. It also picks which list type is requested.
	 */
	private String mType;
	private int mPageId = 0;
	private int mRow = 10;

	private List<ShakingListModel> mLists;
	private RefreshAndLoadListView mListView;
	private ShakingListAdapter mAdapter;
	private PullToRefreshLayout refresh_view;
	private View mNone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.tvTitle)).setText(mType);
		mNone = findViewById(R.id.empty_tip);

		mListView = (RefreshAndLoadListView) findViewById(R.id.listView);
		mAdapter = new ShakingListAdapter(this, mLists, mType, false);
		mListView.setAdapter(mAdapter);

		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				mPageId = 0;
				loadPage();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				loadPage();
			}
		});
	}

	@Override
	public void LoadingData() {
		// A missing "type" counts as the everyday list.
		mType = getIntent().getStringExtra("type");
		if (mType == null) {
			mType = getString(R.string.everyday_get);
		}
		mLists = new ArrayList<ShakingListModel>();
		showProgressDialog(getString(R.string.loading));
		loadPage();
	}

	/**
	 * Asks for the page at mPageId of the list mType names.
	 */
	private void loadPage() {
		if (mType.equals(getString(R.string.shaking_get))) {
			AsyncManager.startShakingListTask(this, mPageId, mRow, CURRENT, Constants.FIVE);
		} else {
			AsyncManager.startShakingListTask(this, mPageId, mRow, CURRENT, Constants.EVERY_DAY);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_shaking_list;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 23518:
			dismissProgressDialog();
			// Only a first-page reply replaces the rows; later pages append.
			if (mPageId == 0) {
				mLists.clear();
			}
			ShakingListRes res = (ShakingListRes) msg.obj;
			if (ContextUtil.hasItems(res.lists)) {
				mLists.addAll(res.lists);
				// The next page starts at the index the server returned.
				mPageId = res.mStartIndex;
			} else if (ContextUtil.hasItems(mLists)) {
				showToast(getString(R.string.no_more_data));
			}
			mAdapter.notifyDataSetChanged();
			mNone.setVisibility(mLists.isEmpty() ? View.VISIBLE : View.GONE);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 15584:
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
