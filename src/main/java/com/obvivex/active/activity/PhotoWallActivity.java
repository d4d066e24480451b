/*
 * Shows one activity's photo wall in a multi-column waterfall list, loading the next page when
 * scrolling stops on the last item. mPageId, mIsLoading and mHasMoreData are shared by the scroll
 * listener, the request calls and handleMessage, which appends each page and decides whether more
 * may follow. The static mInstence exposes the live screen so outside code can call onRefresh to
 * reload from the first page. The upload button opens PublishWallActivity for the same activity
 * id.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.obvivex.active.adapter.MutiListAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.PicWall;
import com.obvivex.active.response.PicListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.waterfall.MultiColumnListView;
import com.obvivex.active.view.waterfall.PLA_AbsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片墙
 */
public class PhotoWallActivity extends BaseActivity implements Handler.Callback,View.OnClickListener{
	private TextView mUploadPhoto;
	private MultiColumnListView mMultilist;
	private List<PicWall> mList;
	private MutiListAdapter mAdapter;
	/**
	 * Starts at 0; each response sets it to its mStartIndex, and a value of 0 makes the next
	 * response replace the list.
	 */
	private int mPageId;
	private View mNoActive;
	/**
	 * From the "ActiveId" extra, -1 when absent; it is sent with every request and passed on to
	 * the upload screen.
	 */
	private int mActiveId;
	/**
	 * Stops the scroll listener from firing a second request while one is pending; both result
	 * messages clear it.
	 */
	private boolean mIsLoading;
	/**是否有更多数据*/
	private boolean mHasMoreData = true;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
	 * older screen's destroy cannot wipe a newer screen's reference.
	 */
	public static PhotoWallActivity mInstence;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInstence = this;
		mList = new ArrayList<PicWall>();
		mUploadPhoto = (TextView) findViewById(R.id.uploadPhoto);
		mMultilist = (MultiColumnListView) findViewById(R.id.Multilist);
		mAdapter = new MutiListAdapter(this, mList);
		mMultilist.setAdapter(mAdapter);
		mUploadPhoto.setOnClickListener(this);
		mMultilist.setOnScrollListener(new PLA_AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
				// 只在滚动停止时检查
				if(scrollState != 0 || mMultilist.getCount() == 0)
					return;
				/**记录最后一个可见的条目索引位置*/
				int itemPosition = view.getLastVisiblePosition();
				// Loads only at the very bottom: with 25 items loaded, position 24 must be the
				// last visible one.
				if (mHasMoreData && !mIsLoading && itemPosition == mMultilist.getCount() -1) {
					loadAndShowData();
				}
			}

			@Override
			public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
			
			/** 加载下一页数据*/
			private void loadAndShowData() {
				mIsLoading = true;
				showToast("正在加载……");
				AsyncManager.getPicListTask(PhotoWallActivity.this, mPageId, mActiveId);
			}
		});
		
		mNoActive = findViewById(R.id.noActive);
	}

	@Override
	public void LoadingData() {
		mActiveId = getIntent().getIntExtra("ActiveId", -1);
		showProgressDialog("正在在加载照片墙……");
		AsyncManager.getPicListTask(this, mPageId, mActiveId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_photo_wall;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 430:	
			dismissProgressDialog();
			// Page 0 clears the old items first, which covers both the first load and onRefresh.
			if(mPageId == 0){
				 mList.clear();
			}
			PicListRes res = (PicListRes) msg.obj;
			if (ContextUtil.hasItems(res.mList)) {
				mList.addAll(res.mList);
				mNoActive.setVisibility(View.GONE);
			}else{
				if(mList.size() == 0){
					mNoActive.setVisibility(View.VISIBLE);
				}
			}
			// A short page ends paging: 20 or more items allow another load, while e.g. 13 items
			// set mHasMoreData false and scrolling stops requesting.
			mHasMoreData = (res.mList.size() >= 20);
			mIsLoading = false;
			mPageId = res.mStartIndex;
			mAdapter.notifyDataSetChanged();
			break;
			
		case 431:
			dismissProgressDialog();
			showToast(msg.obj);
			// Only the flag is reset, so the next scroll to the bottom retries the same page.
			mIsLoading = false;
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.uploadPhoto:
			Bundle bundle =new Bundle();
			bundle.putInt("ActiveId", mActiveId);
			ContextUtil.alterActivity(this, PublishWallActivity.class,bundle);
			break;

		default:
			break;
		}
	}
	public void onRefresh() {
		mPageId = 0;
		AsyncManager.getPicListTask(this, mPageId, mActiveId);
	}

	@Override
	protected void onDestroy() {
		if (mInstence == this) {
			mInstence = null;
		}
		super.onDestroy();
	}
}
