/*
 * Lists past welfare items of one kind, chosen by the "type" extra, under a header image with
 * pull-to-refresh and load-more. LoadingData settles mType and requests the first page. From then
 * on, mType selects Constants.FIVE or Constants.EVERY_DAY for every request, always together with
 * Constants.PAST. Responses reach handleMessage, which merges them into mLists and advances
 * mPageId, the paging cursor it shares with the refresh listener.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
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
 * 往期福利
 *
 */
public class PastTimeWelferaActivity extends BaseActivity implements Handler.Callback,View.OnClickListener{
	/**
	 * Screen title and query kind: the shaking_get text selects FIVE, and any other value selects
	 * EVERY_DAY.
	 */
	private String mType;
	/**
	 * Start index for the next request; 0 means the next response replaces the list.
	 */
	private int mPageId = 0;
	private int mRow = 10;
	
	private List<ShakingListModel> mLists;
	private RefreshAndLoadListView mListView;
	private ShakingListAdapter mAdapter;
	private PullToRefreshLayout refresh_view;
	private View mTypeView;
	private ImageView mTypeImageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The code below dereferences mType and hands mLists to the adapter, so both must already
		// have been set by LoadingData when this runs.
		super.onCreate(savedInstanceState);
		((TextView)findViewById(R.id.tvTitle)).setText(mType);
		
		// The inflated header holds the fixed past-welfare image and scrolls with the list as its
		// first row.
		mTypeView = mInflater.inflate(R.layout.tip_image, null);
		mTypeImageView = (ImageView) mTypeView.findViewById(R.id.item_grida_image);
		mTypeImageView.setImageResource(R.mipmap.past_time_welfera);
		
		mListView = (RefreshAndLoadListView) findViewById(R.id.listView);
		mListView.addHeaderView(mTypeView);
		if (mType.equals(getString(R.string.shaking_get))) {
			mAdapter = new ShakingListAdapter(this, mLists,mType,true);
		}else {
			mAdapter = new ShakingListAdapter(this, mLists,mType,true);
		}
		mListView.setAdapter(mAdapter);
		
		refresh_view = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Restarting at 0 makes handleMessage clear the old rows when the response
				// arrives.
				mPageId = 0;
				if (mType.equals(getString(R.string.shaking_get))) {
					AsyncManager.startShakingListTask(PastTimeWelferaActivity.this, mPageId, mRow, Constants.PAST, Constants.FIVE);
				}else {
					AsyncManager.startShakingListTask(PastTimeWelferaActivity.this, mPageId, mRow, Constants.PAST, Constants.EVERY_DAY);
				}
			}
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Load-more reuses the cursor taken from the last non-empty response.
				if (mType.equals(getString(R.string.shaking_get))) {
					AsyncManager.startShakingListTask(PastTimeWelferaActivity.this, mPageId, mRow, Constants.PAST, Constants.FIVE);
				}else {
					AsyncManager.startShakingListTask(PastTimeWelferaActivity.this, mPageId, mRow, Constants.PAST, Constants.EVERY_DAY);
				}
			}
		});
	}
	
	@Override
	public void LoadingData() {
		// Opened without a "type" (from the home screen), it lists the past shaking_get welfare.
		mType = getIntent().getStringExtra("type");
		if (mType == null) {
			mType = getString(R.string.shaking_get);
		}
		mLists = new ArrayList<ShakingListModel>();
		showProgressDialog(getString(R.string.loading));
		// The match is by text, so only a "type" equal to the shaking_get resource string in the
		// current locale gets the FIVE query.
		if (mType.equals(getString(R.string.shaking_get))) {
			AsyncManager.startShakingListTask(this, mPageId, mRow, Constants.PAST, Constants.FIVE);
		}else {
			AsyncManager.startShakingListTask(this, mPageId, mRow, Constants.PAST, Constants.EVERY_DAY);
		}
		
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_past_time_welfera;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myWelare:
			// Opens the user's own welfare list.
			ContextUtil.alterActivity(this, MyWelareListActivity.class);
			break;

		default:
			break;
		}
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 23518:	
			dismissProgressDialog();
			
			// Only a page-0 response replaces the rows, covering both the first load and a
			// refresh.
			if (ContextUtil.hasItems(mLists) && mPageId==0) {
				mLists.clear();
				mAdapter.notifyDataSetChanged();
			}
			ShakingListRes res = (ShakingListRes) msg.obj;
			// An empty page keeps mPageId, so another load-more repeats the same start index.
			if(ContextUtil.hasItems(res.lists)){
				mLists.addAll(res.lists);
				mPageId = res.mStartIndex;
				mAdapter.notifyDataSetChanged();
			}else{
				// With no items at all, the user gets a toast rather than a placeholder view.
				if (ContextUtil.hasItems(mLists)) {
					showToast(getString(R.string.no_more_data));
				}else {
					showToast(getString(R.string.no_past_welfera));
				}
			}
			// Both are ended because either gesture may have started the request.
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
			
		// The payload is shown as a toast, and the dialog and both animations are closed so
		// nothing stays spinning.
		case 15584:
			dismissProgressDialog();
			showToast(msg.obj);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		}
		return true;
	}
}
