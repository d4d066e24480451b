/*
 * Shows a paged, pull-to-refresh list of activities in one of two modes, chosen by the "Title"
 * extra: the user's own enrolments, or the activities of the group given by "UserId". Each page
 * request goes to an async task with the current offset and a page size of 6. Results come back as
 * Messages to handleMessage, which clears the list on a first load or refresh, appends the new
 * page and advances the offset. Empty results show a toast or an empty-state view. A network-error
 * text shows a view whose button opens the system settings. Tapping a row opens the activity's
 * detail screen.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.adapter.LatestAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.model.ActivieListModel;
import com.obvivex.active.response.ActivieListRes;
import com.obvivex.active.response.GetActivesMsgRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我报名的&&团队活动  Activity
 */
public class MyEnrolledEventActivity extends BaseActivity implements Handler.Callback {

	private RefreshAndLoadListView mListView;
	private LatestAdapter mAdapter;
	private List<ActivieListModel> mList;
	private PullToRefreshLayout refresh_view; /** 下拉刷新 */
	private RelativeLayout mNone;
	/**
	 * Paging offset: 0 means the first page; after each non-empty page it takes the response's
	 * mStartIndex.
	 */
	private int mStartId = 0;
	/**
	 * Page size sent with every request.
	 */
	private int mRow = 6;
	private String mTitle;
	private TextView mTitleTv;
	private View mNoWifi;
	private int mUserId;

	@Override
	public void LoadingData() {
		mTitle = getIntent().getStringExtra("Title"); // 从个人中心得到的活动类型标题
		// Defaults to 0 when the extra is absent; used only in group mode.
		mUserId = getIntent().getIntExtra("UserId", 0); // 从群组活动 列表得到群组ID
		// 如果是点击个人中心活动报名类型过来的 -> 显示活动报名的相关信息
		if (getString(R.string.my_regist_active).equals(mTitle)) {

			AsyncManager.startGetMyEnrolledActiveListTask(this, mStartId, mRow);

		} else {

			AsyncManager.getTeamActivieListTask(this, mUserId, mStartId, mRow);
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_myenrolled_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mList = new ArrayList<ActivieListModel>();
		mListView = (RefreshAndLoadListView) findViewById(R.id.listView);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mTitleTv = (TextView) findViewById(R.id.titleTv);
		// mTitle was already read from the intent in LoadingData.
		mTitleTv.setText(mTitle);
		mNone = (RelativeLayout) findViewById(R.id.none);
		mNoWifi = findViewById(R.id.noWifi);
		// The adapter shares mList, so handleMessage edits it in place and then calls
		// notifyDataSetChanged.
		mAdapter = new LatestAdapter(this, mList, 2);
		mListView.setAdapter(mAdapter);

		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Resetting to 0 makes the next successful response clear the list before
				// appending.
				mStartId = 0;
				if (getString(R.string.my_regist_active).equals(mTitle)) {
					AsyncManager.startGetMyEnrolledActiveListTask(MyEnrolledEventActivity.this, mStartId, mRow);
				} else {
					AsyncManager.getTeamActivieListTask(MyEnrolledEventActivity.this, mUserId, mStartId, mRow);
				}
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				if (getString(R.string.my_regist_active).equals(mTitle)) {
					// Load-more sends the current offset, so the page is appended.
					AsyncManager.startGetMyEnrolledActiveListTask(MyEnrolledEventActivity.this, mStartId, mRow);
				} else {
					AsyncManager.getTeamActivieListTask(MyEnrolledEventActivity.this, mUserId, mStartId, mRow);
				}
			}
		});

		// 点击某个活动 -> 弹出活动
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				ActivieListModel model = mAdapter.getItem(position);
				Bundle bundle = new Bundle();
				bundle.putInt("Id", model.ActiveId);
				// Rows from both modes open with the PUBLIC_ACTIVE type.
				bundle.putInt("Type", Constants.PUBLIC_ACTIVE);
				ContextUtil.alterActivity(MyEnrolledEventActivity.this, ActivieInfoActivity.class, bundle);
			}
		});
	}

	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
		case 272: // 我的活动 加载成功
			mNoWifi.setVisibility(View.GONE);
			dismissProgressDialog();
			// Clears only when the offset is 0. Example: after one page mStartId is 6; a refresh
			// sets it to 0, so the six rows are cleared and the new page replaces them, while
			// load-more with 6 appends.
			if (ContextUtil.hasItems(mList) && mStartId == 0) {
				mList.clear();
			}
			GetActivesMsgRes res = (GetActivesMsgRes) msg.obj;
			if (ContextUtil.hasItems(res.mModel)) {
				mNone.setVisibility(View.GONE);
				mList.addAll(res.mModel);
				mStartId = res.mStartIndex;
				mAdapter.notifyDataSetChanged();
			} else {
				// For an empty page, existing rows mean the end was reached; with no rows the
				// empty view is shown.
				if (ContextUtil.hasItems(mList)) {
					showToast(getString(R.string.no_more_data));
				} else {
					showToast(getString(R.string.load_complete));
					mNone.setVisibility(View.VISIBLE);
				}
			}
			// Both are stopped because the response does not say which gesture started the
			// request.
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 273: // 我的活动加载失败
			dismissProgressDialog();
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			mNone.setVisibility(View.GONE);
			// The network error is recognised only by this exact text; any other failure text is
			// shown as a toast.
			if ("网络连接异常，请检查您的网络".equals(StringUtil.parseObj2Str(msg.obj))) {
				mNoWifi.setVisibility(View.VISIBLE);
				TextView fresh = (TextView) findViewById(R.id.fresh);
				// The settings button's listener is set again on each failure, replacing the
				// previous one.
				fresh.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(Settings.ACTION_SETTINGS);
						startActivity(i);
					}
				});
			} else {
				showToast(msg.obj);
			}
			break;
		case 438: // 活动列表加载成功
			dismissProgressDialog();
			mNoWifi.setVisibility(View.GONE);
			// Same paging rules as 272, applied to ActivieListRes.
			if (ContextUtil.hasItems(mList) && mStartId == 0) {
				mList.clear();
			}
			ActivieListRes Ares = (ActivieListRes) msg.obj;
			if (ContextUtil.hasItems(Ares.models)) {
				mNone.setVisibility(View.GONE);
				mList.addAll(Ares.models);
				mStartId = Ares.mStartIndex;
				mAdapter.notifyDataSetChanged();
			} else {
				if (ContextUtil.hasItems(mList)) {
					showToast(getString(R.string.no_more_data));
				} else {
					// The empty-state wording depends on the mode.
					if (getString(R.string.my_regist_active).equals(mTitle)) {
						TextView enrolled = (TextView) findViewById(R.id.enrolled);
						enrolled.setText(getString(R.string.no_add_active));
						mNone.setVisibility(View.VISIBLE);
					} else {
						TextView enrolled = (TextView) findViewById(R.id.enrolled);
						enrolled.setText(getString(R.string.group_no_active));
						mNone.setVisibility(View.VISIBLE);
					}
				}
			}
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 439: // 活动列表加载失败
			dismissProgressDialog();
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			mNone.setVisibility(View.GONE);
			if ("网络连接异常，请检查您的网络".equals(StringUtil.parseObj2Str(msg.obj))) {
				mNoWifi.setVisibility(View.VISIBLE);
				TextView fresh = (TextView) findViewById(R.id.fresh);
				fresh.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(Settings.ACTION_SETTINGS);
						startActivity(i);
					}
				});
			} else {
				showToast(msg.obj);
			}
			break;
		}
		// Every message is reported as handled, including unmatched codes.
		return true;
	}
}
