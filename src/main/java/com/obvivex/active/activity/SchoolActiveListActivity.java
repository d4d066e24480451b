/*
 * Paged list of activities driven by one query object, mModel, which each control replaces or
 * edits before calling AsyncManager.startActivieListTask. The two tabs set the sort order and the
 * school drop-down sets the school name. The search and filter screens return through
 * onActivityResult to set a keyword or filter fields. Each of these starts again at page 0;
 * pull-to-refresh resets PageId and load-more reuses it. handleMessage merges results into mlist,
 * advances PageId, and switches between the list, a no-activity view and a no-network view.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.R;
import com.obvivex.active.adapter.LatestAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.model.ActivieListModel;
import com.obvivex.active.model.PostActivieModel;
import com.obvivex.active.popu.ItemChoiceWindow;
import com.obvivex.active.response.ActivieListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.NoDoubleClickListener;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SchoolActiveListActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	private RadioButton mLatestActive, mWonderfulActive, mFilter;// 最新活动,精彩推荐
	private RefreshAndLoadListView mListview;
	private View mNoActive, mNoWifi;
	/**
	 * Rows shown by the adapter; in this file the list object handed to the adapter is only
	 * cleared and appended to, never reassigned.
	 */
	private List<ActivieListModel> mlist;
	private LatestAdapter mAdapter;
	private TextView mSchoolName;
	private RelativeLayout mSerch, distence1;
	private PullToRefreshLayout refresh_view;

	/**
	 * Drop-down for choosing all schools or the user's own school; kept so an open one can be
	 * dismissed before a new one is built.
	 */
	private ItemChoiceWindow mBbsWindow = null;
	/**
	 * Rows for that drop-down, each a map holding its label under "key_condition"; emptied and
	 * refilled on every open.
	 */
	private List<Map<String, String>> mData = null;

	/**
	 * School filter copied into the tab, search and filter queries; it stays null until a
	 * drop-down choice sets it.
	 */
	private String Schoolname;
	/**
	 * Request code for the search screen, matched in onActivityResult.
	 */
	private int BACKCODE = 6;
	/** 点击筛选跳转请求码 */
	private int BACKCODE_FILTER = 5;

	/**
	 * Current query holding sort order, page, row count, school and search fields. Most mode
	 * changes build a new object, so search text from an earlier query does not carry over into a
	 * tab change.
	 */
	private PostActivieModel mModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mListview = (RefreshAndLoadListView) findViewById(R.id.list);

		// 初始化
		mlist = new ArrayList<ActivieListModel>();
		mAdapter = new LatestAdapter(this, mlist, 0);
		mListview.setAdapter(mAdapter);

		mSerch = (RelativeLayout) findViewById(R.id.serch);
		mFilter = (RadioButton) findViewById(R.id.filter);
		mSerch.setOnClickListener(this);
		mFilter.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onClickable(View v) {
				// Guard needed because mModel only exists once LoadingData has run. The returned
				// "Model" extra is handled in onActivityResult.
				if (mModel != null) {
					Intent intent = new Intent(SchoolActiveListActivity.this, FilterActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("Model", mModel);
					intent.putExtras(bundle);
					startActivityForResult(intent, BACKCODE_FILTER);
				}
			}
		});

		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout incomingView) {
				// Assumes mModel exists; with PageId 0, the response handler clears the old rows
				// before adding the new ones.
				mModel.PageId = 0;
				AsyncManager.startActivieListTask(SchoolActiveListActivity.this, mModel);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout incomingView) {
				// Sends the PageId stored by the last response, so this fetches the following
				// page.
				AsyncManager.startActivieListTask(SchoolActiveListActivity.this, mModel);
			}
		});

		// 最新的活动列表点击事件
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ActivieListModel model = mAdapter.getItem(position);
				Bundle bundle = new Bundle();
				bundle.putInt("Id", model.ActiveId);
				bundle.putInt("Type", Constants.PUBLIC_ACTIVE);
				ContextUtil.alterActivity(SchoolActiveListActivity.this, ActivieInfoActivity.class, bundle);
			}
		});

		mLatestActive = (RadioButton) findViewById(R.id.latestActive);
		mWonderfulActive = (RadioButton) findViewById(R.id.wonderfulActive);
		mLatestActive.setOnClickListener(this);
		mWonderfulActive.setOnClickListener(this);

		// 没有活动的时候
		mNoActive = findViewById(R.id.noActive);
		// 没网的时候
		mNoWifi = findViewById(R.id.noWifi);
		distence1 = (RelativeLayout) findViewById(R.id.distence1);
		mSchoolName = (TextView) findViewById(R.id.schoolName);
		mSchoolName.setText(PreferenceUtils.getBaseInfo().getString("SchoolName", ""));
		mSchoolName.setText(getString(R.string.whole));
		mSchoolName.setOnClickListener(this);

	}

	@Override
	public void LoadingData() {
		mModel = new PostActivieModel();
		mModel.OrderBy = 5; // 最新活动
		mModel.PageId = 0;// 页数
		mModel.Row = 10;// 每页大小
		mModel.SchoolName = "";
		showProgressDialog(getString(R.string.loading));
		AsyncManager.startActivieListTask(this, mModel);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_latest;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {

		case 278:// 活动列表成功

			dismissProgressDialog();
			mNoWifi.setVisibility(View.GONE);
			// A PageId of 0 means a fresh query, so the old rows are dropped before the new page
			// is added; on later pages rows are appended.
			if (ContextUtil.hasItems(mlist) && mModel.PageId == 0) {
				mlist.clear();
				mAdapter.notifyDataSetChanged();
			}

			ActivieListRes res = (ActivieListRes) msg.obj;

			if (ContextUtil.hasItems(res.models)) { // 有数据
				mlist.addAll(res.models);
				mAdapter.notifyDataSetChanged();
				// Next load-more sends this start index as PageId.
				mModel.PageId = res.mStartIndex;
				mNoActive.setVisibility(View.GONE);
			} else {
				if (ContextUtil.hasItems(mlist)) { // 如果以前有数据
					showToast(getString(R.string.no_more_data));
				} else {
					mNoActive.setVisibility(View.VISIBLE);
					ImageView iv = (ImageView) findViewById(R.id.noticeImage);
					// An empty result for a keyword search shows a different image from an empty
					// plain listing.
					if (!StringUtil.isNull(mModel.SearchStr)) {
						iv.setImageResource(R.mipmap.ku);
					} else {
						iv.setImageResource(R.mipmap.no_activie);
					}
					showToast(getString(R.string.load_complete));
				}
			}

			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();

			break;

		case 279:
			dismissProgressDialog();
			mNoActive.setVisibility(View.GONE);
			refresh_view.refreshFinish(); // 更新完成
			refresh_view.loadMoreFinish();
			// Only this exact network-error text brings up the no-network view; any other error
			// message is just toasted.
			if ("网络连接异常，请检查您的网络".equals(StringUtil.parseObj2Str(msg.obj))) {
				mNoWifi.setVisibility(View.VISIBLE);
				TextView fresh = (TextView) findViewById(R.id.fresh);
				// Set again on every such failure, replacing the earlier listener; tapping opens
				// the system wireless settings screen.
				fresh.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent wifiSettingsIntent = new Intent("android.settings.WIRELESS_SETTINGS");
						startActivity(wifiSettingsIntent);
					}
				});
			} else {
				showToast(msg.obj);
			}

			break;

		default:
			break;
		}

		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.schoolName:
			if (mData == null) {
				mData = new ArrayList<Map<String, String>>();
			}
			mData.clear();
			Map<String, String> threeMap = new TreeMap<String, String>();
			threeMap.put("key_condition", getString(R.string.whole));
			Map<String, String> weekMap = new TreeMap<String, String>();
			// The second row reads "own school" unless the stored school name equals the "others"
			// string, in which case it shows that string. Choosing position 1 still uses the
			// stored school name either way.
			if (!getString(R.string.others).equals(
					PreferenceUtils.getBaseInfo().getString("SchoolName", ""))) {
				weekMap.put("key_condition", getString(R.string.own_school));
			} else {
				weekMap.put("key_condition", getString(R.string.others));
			}
			mData.add(threeMap);
			mData.add(weekMap);
			showSearchConditionWindow(mSchoolName);
			break;
		case R.id.serch:
			Intent intent = new Intent(this, SearchActivity.class);
			startActivityForResult(intent, BACKCODE);
			break;
		case R.id.latestActive:

			// New model, so earlier search text and filter fields are dropped; the list is cleared
			// at once rather than when the response arrives.
			mModel = new PostActivieModel();
			mModel.OrderBy = 5; // 最新活动
			mModel.PageId = 0;// 页数
			mModel.Row = 10;// 每页大小
			mModel.SchoolName = Schoolname;

			mlist.clear();
			mAdapter.notifyDataSetChanged();
			showProgressDialog("正在请求数据……");
			// 最新的活动列表
			AsyncManager.startActivieListTask(this, mModel);

			break;

		case R.id.wonderfulActive:
			// Same as the latest tab, but with sort order 4.
			mModel = new PostActivieModel();
			mModel.PageId = 0;// 页数
			mModel.OrderBy = 4; // 精彩推荐
			mModel.Row = 10;// 每页大小
			mModel.SchoolName = Schoolname;

			mlist.clear();
			mAdapter.notifyDataSetChanged();
			showProgressDialog("正在请求数据……");
			// 精彩活动列表
			AsyncManager.startActivieListTask(this, mModel);

			break;

		default:
			break;
		}

	}

	private void showSearchConditionWindow(TextView textView) {
		// Only one drop-down is open at a time: any showing one is closed before a new one is
		// built from the current mData.
		if (mBbsWindow != null && mBbsWindow.isShowing()) {
			mBbsWindow.dismiss();
		}
		mBbsWindow = new ItemChoiceWindow(this, mData, textView, 4, 0);
		mBbsWindow.setOnMyItemSelectedLisener(new ItemChoiceWindow.MyOnItemSelectdLisener() {
			@Override
			public void onItemSelected(int position, String choiceStr) {
				// Unlike the tabs, these branches neither clear mlist here nor set OrderBy; old
				// rows are cleared when the page-0 response arrives.
				if (position == 0) {// 全部院校
					Schoolname = "";
					mModel = new PostActivieModel();
					mModel.SchoolName = Schoolname;
					mModel.PageId = 0;
					mModel.Row = 10;// 每页大小
					showProgressDialog("正在加载……");
					AsyncManager.startActivieListTask(SchoolActiveListActivity.this, mModel);
				} else if (position == 1) {// 本校
					Schoolname = PreferenceUtils.getBaseInfo().getString("SchoolName", "");
					mModel = new PostActivieModel();
					mModel.SchoolName = Schoolname;
					mModel.PageId = 0;
					mModel.Row = 10;// 每页大小
					showProgressDialog("正在加载……");
					AsyncManager.startActivieListTask(SchoolActiveListActivity.this, mModel);

				}
			}
		});
		mBbsWindow.showAsDropDown(distence1, 0, -4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Search result: the keyword comes from the "keywprd" extra and is sent with SearchType 2,
		// starting again from page 0 with the current school.
		if (resultCode == RESULT_OK && requestCode == BACKCODE) {
			showProgressDialog("正在查询……");
			mModel = new PostActivieModel();
			mModel.PageId = 0;
			mModel.Row = 10;
			mModel.SearchStr = data.getStringExtra("keywprd");
			mModel.SearchType = 2;

			mlist.clear();
			mModel.SchoolName = Schoolname;
			mAdapter.notifyDataSetChanged();
			AsyncManager.startActivieListTask(this, mModel);
		} else if (resultCode == RESULT_OK && requestCode == BACKCODE_FILTER) {
			showProgressDialog("正在筛选……");
			// Filter result: the returned model replaces the query, with paging and school reset
			// and SearchType 1 sent.
			mModel = (PostActivieModel) data.getSerializableExtra("Model");
			mModel.PageId = 0;
			mModel.Row = 10;
			mModel.SearchType = 1;
			mModel.SchoolName = Schoolname;

			mlist.clear();
			mAdapter.notifyDataSetChanged();
			AsyncManager.startActivieListTask(this, mModel);
		}
	}
}
