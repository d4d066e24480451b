/*
 * Lists topics from one of two sources: the user's own topics when DynamicType is 3, otherwise a
 * welfare dynamic list filtered by DynamicType. The list supports pull-to-refresh, load-more and
 * keyword search. LoadingData reads DynamicType from the intent's "Id" extra. Type 3 pages through
 * the pageId and row fields, and other types page through the PostWelfare request held in mModel.
 * handleMessage writes the response's mStartIndex back into that cursor and appends results to
 * mList, which TopicAdapter shares. A search replaces mModel with a SearchType 2 request that
 * carries the keyword, so later refreshes and loads for those types continue the search.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.adapter.TopicAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.PostWelfare;
import com.obvivex.active.model.WelareDynamicModel;
import com.obvivex.active.response.DynamicListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.refresh.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表
 * 
 */
public class TopicListActivity extends BaseActivity implements Handler.Callback {
	private CustomListView mListView;
	private ImageView mImage;
	private List<WelareDynamicModel> mList;
	private PostWelfare mModel;
	/**
	 * pageId and row are used only for type 3, where they are passed to AsyncManager directly.
	 */
	private int pageId = 0, row = 10, DynamicType;
	private TopicAdapter mAdapter;
	private View no_welfera;
	private RelativeLayout mPublish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mListView = (CustomListView) findViewById(R.id.listView);
		mAdapter = new TopicAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		no_welfera = (View) findViewById(R.id.no_welfera);
		findViewById(R.id.toTop).setVisibility(View.GONE);
		mListView.setonRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Each source resets its own cursor to 0, so the result handler clears the list
				// before it adds the first page.
				if (DynamicType == 3) {
					pageId = 0;
					AsyncManager.startGetMyDynamicListTask(
							TopicListActivity.this, pageId, row);
				} else {
					mModel.PageId = 0;
					AsyncManager.startGetlWelareDynamicListTask(
							TopicListActivity.this, mModel);
				}
			}
		});
		mListView.setonLoadListener(new CustomListView.OnLoadListener() {
			@Override
			public void onLoad() {
				// Load-more sends the cursor that the last response stored.
				if (DynamicType == 3) {
					AsyncManager.startGetMyDynamicListTask(
							TopicListActivity.this, pageId, row);
				} else {
					AsyncManager.startGetlWelareDynamicListTask(
							TopicListActivity.this, mModel);
				}
			}
		});
		mImage = (ImageView) findViewById(R.id.image);
		mImage.setImageResource(R.mipmap.serch);
		mPublish = (RelativeLayout) findViewById(R.id.publish);
		// The title and the publish button depend on DynamicType. Values other than 1 to 3 keep
		// the layout's own title.
		if (DynamicType == 1) {
			((TextView) findViewById(R.id.title))
					.setText(getString(R.string.sun_welfera));
		} else if (DynamicType == 2) {
			((TextView) findViewById(R.id.title))
					.setText(getString(R.string.change_welfera));
		} else if (DynamicType == 3) {
			((TextView) findViewById(R.id.title))
					.setText(getString(R.string.my_topic));
			mPublish.setVisibility(View.GONE);
		}
	}

	public void onClick(View v) {
		// Opens SearchActivity for a result with request code 2, which onActivityResult handles.
		ContextUtil.alterActivityForResult(this, SearchActivity.class, null, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 2) {
				if (data.getExtras() != null) {
					// A new request starting at page 0 with SearchType 2 and the keyword from the
					// "keywprd" extra replaces the listing request.
					mModel = new PostWelfare();
					mModel.PageId = 0;
					mModel.Row = 10;
					mModel.SearchType = 2;
					mModel.DynamicType = DynamicType;
					mModel.SearchStr = data.getStringExtra("keywprd");
					showProgressDialog(getString(R.string.serching));
					AsyncManager.startGetlWelareDynamicListTask(
							TopicListActivity.this, mModel);
				}
			}
		}
	}

	@Override
	public void LoadingData() {
		DynamicType = getIntent().getIntExtra("Id", 0);
		mList = new ArrayList<WelareDynamicModel>();
		// Type 3 starts loading without a progress dialog, while other types show one.
		if (DynamicType == 3) {
			AsyncManager.startGetMyDynamicListTask(TopicListActivity.this,
					pageId, row);
		} else {
			mModel = new PostWelfare();
			mModel.PageId = 0;
			mModel.Row = 10;
			// SearchType 1 is the plain listing, as opposed to the search request built in
			// onActivityResult.
			mModel.SearchType = 1;
			mModel.DynamicType = DynamicType;
			showProgressDialog(getString(R.string.loading));
			AsyncManager.startGetlWelareDynamicListTask(TopicListActivity.this,
					mModel);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_school_welfare_list;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 2526:
			dismissProgressDialog();
			if (DynamicType == 3) {
				// Clears only when the cursor is 0, so a refresh replaces the items and a later
				// page is appended.
				if (ContextUtil.hasItems(mList) && pageId == 0) {
					mList.clear();
					mAdapter.notifyDataSetChanged();
				}
				DynamicListRes res = (DynamicListRes) msg.obj;
				if (ContextUtil.hasItems(res.models)) {
					mList.addAll(res.models);
					mAdapter.notifyDataSetChanged();
					pageId = res.mStartIndex;
					no_welfera.setVisibility(View.GONE);
					// Load-more is turned on after each non-empty page.
					mListView.setCanLoadMore(true);
				} else {
					if (ContextUtil.hasItems(mList)) {
						showToast(getString(R.string.no_more_data));
					} else {
						no_welfera.setVisibility(View.VISIBLE);
						ImageView mImage = (ImageView) no_welfera
								.findViewById(R.id.image);
						mImage.setImageResource(R.mipmap.no_welfera);
						showToast(getString(R.string.no_topic));
					}
				}
			} else {
				// For non-type-3 lists, the publish button is shown once any response arrives.
				mPublish.setVisibility(View.VISIBLE);
				if (ContextUtil.hasItems(mList) && mModel.PageId == 0) {
					mList.clear();
					mAdapter.notifyDataSetChanged();
				}
				DynamicListRes res = (DynamicListRes) msg.obj;
				if (ContextUtil.hasItems(res.models)) {
					mList.addAll(res.models);
					mAdapter.notifyDataSetChanged();
					mModel.PageId = res.mStartIndex;
					no_welfera.setVisibility(View.GONE);
					mListView.setCanLoadMore(true);
				} else {
					// An empty page after earlier items means the end of the data. With no items
					// at all, the empty placeholder and a toast are shown.
					if (ContextUtil.hasItems(mList)) {
						showToast(getString(R.string.no_more_data));
					} else {
						no_welfera.setVisibility(View.VISIBLE);
						ImageView mImage = (ImageView) no_welfera
								.findViewById(R.id.image);
						mImage.setImageResource(R.mipmap.no_welfera);
						showToast(getString(R.string.no_topic));
					}
				}
			}
			// Both completion calls run, so whichever gesture started the request stops its
			// indicator.
			mListView.onLoadComplete();
			mListView.onRefreshComplete();
			break;
		// On failure the message is shown and both list indicators are stopped.
		case 2784:
			dismissProgressDialog();
			showToast(msg.obj);
			mListView.onLoadComplete();
			mListView.onRefreshComplete();
			break;
		}
		return true;
	}
}
