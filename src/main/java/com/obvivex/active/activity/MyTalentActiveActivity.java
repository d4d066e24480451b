/*
 * Lists activities in one of three modes chosen by the "title" extra, and the title also picks the
 * server endpoint in createUrl. Network tasks are started through AsyncManager with this activity.
 * handleMessage then dispatches on message codes whose payloads are list responses, delete
 * responses or failure text. pageId carries the paging position, and resetting it to 0 on
 * pull-to-refresh makes the next list result replace the rows instead of appending them. index
 * records the row last opened or confirmed for deletion, so a later delete response or returned
 * result removes that same row.
 */
package com.obvivex.active.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.R;
import com.obvivex.active.adapter.ExpertActiveListAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.model.ExpertActive;
import com.obvivex.active.response.GetDelPersonalActiveRes;
import com.obvivex.active.response.TanlentListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

public class MyTalentActiveActivity extends BaseActivity implements Handler.Callback {
	private RefreshAndLoadListView mListView;
	private PullToRefreshLayout refresh_view;
	private ExpertActiveListAdapter mAdapter;
	private List<ExpertActive> mList;
	private String mTitle;
	/**
	 * Paging value sent as pageId. 0 means the first page; after that it holds the mStartIndex
	 * returned with the last non-empty page.
	 */
	private int pageId = 0;
	/**
	 * Number of rows requested per call.
	 */
	private int row = 10;
	private RelativeLayout tip;
	private View noWifi, noActive;
	/**
	 * Position of the row last clicked or confirmed for deletion. It is used afterwards to remove
	 * that row from mList.
	 */
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title)).setText(mTitle);
		initView();

	}

	private void initView() {
		mListView = (RefreshAndLoadListView) findViewById(R.id.listView);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		tip = (RelativeLayout) findViewById(R.id.tip);
		noActive = findViewById(R.id.noActive);
		noWifi = findViewById(R.id.noWifi);
		mList = new ArrayList<ExpertActive>();
		mAdapter = new ExpertActiveListAdapter(mList, this);
		mListView.setAdapter(mAdapter);
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Resetting to 0 makes handleMessage clear the current rows before it adds the
				// fresh first page.
				pageId = 0;
				AsyncManager.startGetTanlentActiveListTask(MyTalentActiveActivity.this, createUrl());
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Load-more keeps pageId unchanged, so the request continues from the start index
				// returned last.
				AsyncManager.startGetTanlentActiveListTask(MyTalentActiveActivity.this, createUrl());
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putInt("Id", mList.get(position).ActiveId);
				bundle.putInt("Type", Constants.PERSONAL_ACTIVE);
				index = position;
				// Only the focus mode opens the detail for a result with request code 1231. This
				// lets onActivityResult drop the row when the detail returns IsAbout as true.
				if (getString(R.string.my_focus_talent_active).equals(mTitle)) {
					bundle.putString("title", mTitle);

					ContextUtil.alterActivityForResult(MyTalentActiveActivity.this, ActivieInfoActivity.class, bundle, 1231);

				} else {
					ContextUtil.alterActivity(MyTalentActiveActivity.this, ActivieInfoActivity.class, bundle);
				}
			}
		});
		// Long-press deletion is wired up only when the title equals the created-activities
		// string.
		if (getString(R.string.my_create_active).equals(mTitle)) {
			mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
					AlertDialog.Builder builder = new AlertDialog.Builder(MyTalentActiveActivity.this);
					builder.setCancelable(false);
					builder.setTitle(getResources().getString(R.string.isDelete)).setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							showProgressDialog(getResources().getString(R.string.delete_wait));
							// The position is captured at confirmation so the delete response in
							// handleMessage removes the same row.
							index = position;
							AsyncManager.startGetDelPersonalActiveTask(MyTalentActiveActivity.this, mList.get(position).ActiveId);
						}
					}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.show();
					return true;
				}
			});
		}
	}

	@Override
	public void LoadingData() {
		mTitle = getIntent().getStringExtra("title");
		showProgressDialog(getString(R.string.loading));
		AsyncManager.startGetTanlentActiveListTask(this, createUrl());
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_talent_active;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 37213:
			dismissProgressDialog();
			// Existing rows are cleared only while pageId is still 0, which is the initial load or
			// a pull-to-refresh, so a first-page result replaces the list.
			if (ContextUtil.hasItems(mList) && pageId == 0) {
				mList.clear();
				mAdapter.notifyDataSetChanged();
			}
			TanlentListRes res = (TanlentListRes) msg.obj;
			if (ContextUtil.hasItems(res.list)) {
				mList.addAll(res.list);
				mAdapter.notifyDataSetChanged();
				// The next createUrl call sends the server's mStartIndex as pageId, so load-more
				// continues after the rows just added.
				pageId = res.mStartIndex;
				if (getString(R.string.my_create_active).equals(mTitle)) {
					findViewById(R.id.tip).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.tip).setVisibility(View.GONE);
				}
			} else {
				// An empty page shows a toast if rows already exist, or the empty-state view if
				// the list has none.
				if (ContextUtil.hasItems(mList)) {
					showToast(getString(R.string.no_more_data));
				} else {
					noActive.setVisibility(View.VISIBLE);
				}
			}
			// Both finish calls run whichever gesture started the load, so the pull header and the
			// load-more footer are both released.
			refresh_view.loadMoreFinish();
			refresh_view.refreshFinish();
			break;
		case 37214:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		case 37470:
			dismissProgressDialog();
			refresh_view.loadMoreFinish();
			refresh_view.refreshFinish();
			// Only this exact network-error text shows the no-network view, whose refresh button
			// opens the system settings. Any other failure text is just shown as a toast.
			if ("网络连接异常，请检查您的网络".equals(StringUtil.parseObj2Str(msg.obj))) {
				noWifi.setVisibility(View.VISIBLE);
				TextView fresh = (TextView) findViewById(R.id.fresh);
				fresh.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(Settings.ACTION_SETTINGS);
						startActivity(intent);
					}
				});

			} else {
				showToast(msg.obj);
			}
			break;
		case 36957:
			dismissProgressDialog();
			GetDelPersonalActiveRes delRes = (GetDelPersonalActiveRes) msg.obj;
			// On success, the row at index (captured when the delete was confirmed) is removed. On
			// failure only the progress dialog is dismissed.
			if (delRes.mIsSuccess) {
				mList.remove(index);
				mAdapter.notifyDataSetChanged();
				showToast("删除成功");
			}
			break;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("456464", (resultCode == RESULT_OK) + "1221" + (requestCode == 1231));
		if (resultCode == RESULT_OK && requestCode == 1231) {
			// A true IsAbout extra removes the row that was opened, keeping the focus list in step
			// with the detail screen.
			if (data.getExtras() != null) {
				boolean bool = data.getBooleanExtra("IsAbout", false);
				if (bool) {
					mList.remove(index);
					mAdapter.notifyDataSetChanged();
				}
			}

		}
	}

	/**
	 * Builds the relative endpoint from mTitle and the current paging values. Any title other than
	 * the registered or focus strings falls through to the created-activities endpoint. For
	 * example, pageId 0 and row 10 give GetMyPersonalActiveList?pageId=0&row=10.
	 */
	private String createUrl() {
		if (getString(R.string.my_regist_talent_active).equals(mTitle)) {
			return "api/PersonalActive/GetMyEnrollPersonalActiveList?pageId=" + pageId + "&row=" + row;
		} else if (getString(R.string.my_focus_talent_active).equals(mTitle)) {
			return "api/PersonalActive/GetMyAboutPersonalActiveList?pageId=" + pageId + "&row=" + row;
		} else {
			// my_create_active
			return "api/PersonalActive/GetMyPersonalActiveList?pageId=" + pageId + "&row=" + row;
		}

	}
}
