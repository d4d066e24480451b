/*
 * Shows a paged list of activities fetched through AsyncManager.startPostPersonalActiveListTask.
 * The request is driven by the shared model field, which each UI action rebuilds or adjusts before
 * starting a request: school dropdown, latest and wonderful buttons, search and filter results,
 * pull-to-refresh and load-more. Results return as Messages to handleMessage, which replaces or
 * appends rows in mList and switches the empty-list and no-network views. LoadingData builds the
 * first model, and the page index then advances from each response's mStartIndex.
 */
package com.obvivex.active.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler.Callback;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.adapter.ExpertActiveListAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.model.ExpertActive;
import com.obvivex.active.model.PostActivieModel;
import com.obvivex.active.popu.ItemChoiceWindow;
import com.obvivex.active.popu.ItemChoiceWindow.MyOnItemSelectdLisener;
import com.obvivex.active.response.PostPersonalActiveListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.NoDoubleClickListener;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.PullToRefreshLayout.OnRefreshListener;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

//达人活动列表
public class ExpertActiveActivity extends BaseActivity implements OnClickListener, Callback {
	/**
	 * Anchor view that the school dropdown is shown beneath in showSearchConditionWindow.
	 */
	private RelativeLayout distence1;//选择点击一列
	private ItemChoiceWindow mBbsWindow = null;
	/**
	 * Rows for the school dropdown, each map holding a single "key_condition" label; rebuilt on
	 * every school-name click.
	 */
	private List<Map<String, String>> mData = null;
	private TextView mSchoolName;//学校名
	private RadioButton mLatestActive;//最新活动
	private RadioButton mWonderfulActive;//精彩活动
	private RadioButton mFilter;//筛选
	private ImageView add_img;//添加活动
	private ImageView mSerch_img;//活动查询
	private RefreshAndLoadListView mListView;//活动列表
	private ExpertActiveListAdapter mAdapter;//活动列表适配器
	private List<ExpertActive> mList;//活动内容
	/**
	 * Only the wonderful-activity request reads mPageId, and nothing here changes it, so that
	 * request always starts at page 0.
	 */
	private int mPageId = 0;//页码
	private int Row = 10;//一页显示十行内容
	private View noActive,noWifi;//没有活动,没有网络
	private PullToRefreshLayout refresh_view;
	private PostActivieModel model;
	/**
	 * School filter copied into each new model; null until a dropdown choice sets it to "" (all
	 * schools) or to the stored school name.
	 */
	private String Schoolname;
	/**
	 * FILTER and SEARCH are request codes that onActivityResult matches to pick how the returned
	 * data is applied.
	 */
	private int FILTER = 1;
	private int SEARCH = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	
	private void initView() {
		
		distence1 = (RelativeLayout) findViewById(R.id.distence1);
		mSchoolName = (TextView) findViewById(R.id.schoolName);
		mLatestActive = (RadioButton) findViewById(R.id.latestActive);
		mWonderfulActive = (RadioButton) findViewById(R.id.wonderfulActive);
		mFilter = (RadioButton) findViewById(R.id.filter);
		mListView = (RefreshAndLoadListView) findViewById(R.id.list);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		add_img = (ImageView) findViewById(R.id.add_img);
		mSerch_img = (ImageView) findViewById(R.id.serch_img);
		noActive = findViewById(R.id.noActive);
		noWifi = findViewById(R.id.noWifi);
		mList = new ArrayList<ExpertActive>();
		mAdapter = new ExpertActiveListAdapter(mList, this);
		mListView.setAdapter(mAdapter);
		
		mSchoolName.setOnClickListener(this);
		mLatestActive.setOnClickListener(this);
		mWonderfulActive.setOnClickListener(this);
		mFilter.setOnClickListener(new NoDoubleClickListener() {
			
			@Override
			public void onClickable(View v) {
				// The filter screen opens only once a model exists, and receives it under the
				// "Model" key; onActivityResult reads the edited model back under the same key.
				if (model != null) {
					
					Bundle bundle = new Bundle();
					bundle.putSerializable("Model", model);
					ContextUtil.alterActivityForResult(ExpertActiveActivity.this, FilterActivity.class, bundle, FILTER);
				}
			}
		});
		add_img.setOnClickListener(this);
		mSerch_img.setOnClickListener(this);


		// The add-activity button stays hidden unless stored base info flags IsAmbassador, which
		// defaults to false.
		if(PreferenceUtils.getBaseInfo().getBoolean("IsAmbassador",false)){
			add_img.setVisibility(View.VISIBLE);
		}
		refresh_view.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Refresh resets PageId to 0, so handleMessage clears the old rows; load-more
				// keeps the PageId taken from the last response, so rows are appended.
				model.PageId = 0;
				AsyncManager.startPostPersonalActiveListTask(ExpertActiveActivity.this ,model);
			}
			
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				AsyncManager.startPostPersonalActiveListTask(ExpertActiveActivity.this ,model);
			}
		});
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Bundle bundle = new Bundle();
				// position indexes mList directly, so the adapter must be showing exactly mList.
				bundle.putInt("Id", mList.get(position).ActiveId);
				bundle.putInt("Type", Constants.PERSONAL_ACTIVE);
				ContextUtil.alterActivity(ExpertActiveActivity.this, ActivieInfoActivity.class, bundle);
				
			}
		});
		// The label starts as the "whole" option, which is also the first dropdown entry.
		mSchoolName.setText(getString(R.string.whole));
		mSchoolName.setOnClickListener(this);

	}
	
	
	@Override
	public void LoadingData() {
		
		model = new PostActivieModel();
		model.SchoolName = Schoolname;
		// First load: OrderBy 5, page 0, ten rows, using whatever school filter Schoolname holds.
		model.OrderBy = 5;
		model.PageId = 0;
		model.Row = 10;
		showProgressDialog("正在加载");
		AsyncManager.startPostPersonalActiveListTask(this ,model);
		
	}
	
	@Override
	public int getLayoutId() {
		
		return R.layout.activity_expert;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.schoolName://点击学校中的点
			if (mData == null)
				mData = new ArrayList<Map<String, String>>();

			mData.clear();
			// TreeMap rows feed the dropdown in order: position 0 is "whole", position 1 is "own
			// school", or "others" when the stored SchoolName equals the "others" string.
			Map<String, String> threeMap = new TreeMap<String, String>();//three条件
			threeMap.put("key_condition", this.getString(R.string.whole));
			Map<String, String> weekMap = new TreeMap<String, String>();//week条件
			//判断是否是非常规学校
			if(!this.getString(R.string.others).equals(PreferenceUtils.getBaseInfo().getString("SchoolName", ""))){
				weekMap.put("key_condition", this.getString(R.string.own_school));
			}else{
				weekMap.put("key_condition", this.getString(R.string.others));
			}
			mData.add(threeMap);
			mData.add(weekMap);
			showSearchConditionWindow(mSchoolName);
			break;
		case R.id.add_img://添加活动
			ContextUtil.alterActivity(this, AddActiveActivity.class);
			break;
		case R.id.serch_img://查询
			ContextUtil.alterActivityForResult(this, SearchActivity.class, null, SEARCH);
			break;
		case R.id.latestActive://最新活动
			// A fresh model drops any search or filter criteria; the parameters match LoadingData.
			model = new PostActivieModel();
			model.PageId = 0;
			model.Row = 10;
			model.OrderBy = 5;
			model.SchoolName = Schoolname;
			showProgressDialog("正在加载");
			AsyncManager.startPostPersonalActiveListTask(this ,model);
			break;
		case R.id.wonderfulActive://精彩活动查询
			// Sets ActiveType 2 and leaves OrderBy unset; page and row count come from mPageId (0)
			// and Row (10).
			model = new PostActivieModel();
			model.PageId = mPageId;
			model.Row = Row;
			model.SchoolName = Schoolname;
			model.ActiveType = 2;
			showProgressDialog("正在加载");
			AsyncManager.startPostPersonalActiveListTask(this ,model);
			break;

		default:
			break;
		}
		
	}
	/**
	 * 搜索条件窗口
	 */
	private void showSearchConditionWindow(TextView view) {

		// Dismisses the previous window before a new one is built, so at most one dropdown is
		// showing.
		if (mBbsWindow != null && mBbsWindow.isShowing())
			mBbsWindow.dismiss();

		mBbsWindow = new ItemChoiceWindow(this, mData, view, 4, 0);
		mBbsWindow.setOnMyItemSelectedLisener(new MyOnItemSelectdLisener() {

			@Override
			public void onItemSelected(int position, String content) {
				// Position 0 clears the school filter and position 1 uses the stored school;
				// neither sets OrderBy, and any other position does nothing.
				if(position==0){
					Schoolname = "";
					model = new PostActivieModel();
					model.SchoolName = Schoolname;
					model.PageId = 0;
					model.Row = 10;
					showProgressDialog("正在加载……");
					AsyncManager.startPostPersonalActiveListTask(ExpertActiveActivity.this, model);
				}else if(position==1){
					
					Schoolname = PreferenceUtils.getBaseInfo().getString("SchoolName", "");
					model = new PostActivieModel();
					model.SchoolName = Schoolname;
					model.PageId = 0;
					model.Row = 10;
					showProgressDialog("正在加载……");
					AsyncManager.startPostPersonalActiveListTask(ExpertActiveActivity.this, model);
				}
				
				
			}
		});

		mBbsWindow.showAsDropDown(distence1, 0, -4);
	}
	

	@Override
	public void onBack(View v) {
		
		super.onBack(v);
		onBackPressed();
	}


	@Override
	public boolean handleMessage(Message msg) {
		
		switch (msg.what) {
		case 37213://活动列表加载成功
			
			dismissProgressDialog();
			noWifi.setVisibility(View.GONE);
			// Clears the old rows only when mList is reported by ContextUtil.hasItems and the
			// request started from page 0, so a pull-to-refresh replaces the list while load-more
			// appends.
			if(ContextUtil.hasItems(mList) && model.PageId==0){
				mList.clear();
				mAdapter.notifyDataSetChanged();
			}

			// msg.obj must be a PostPersonalActiveListRes for a success message, or this cast
			// throws ClassCastException.
			PostPersonalActiveListRes res = (PostPersonalActiveListRes) msg.obj;
			// New rows are appended only when ContextUtil.hasItems(res.list) is true; otherwise
			// the empty-state branch below runs.
			if (ContextUtil.hasItems(res.list)) {
				mList.addAll(res.list);
				mAdapter.notifyDataSetChanged();
				// Stores the response's start index so the next load-more continues from it; for
				// example, after the first page PageId becomes res.mStartIndex until a refresh
				// sets it back to 0.
				model.PageId = res.mStartIndex;
				noActive.setVisibility(View.GONE);
			}else{
				// An empty response with rows already shown means the end of the list; with no
				// rows at all, the empty view appears, and its image differs when the request
				// carried a search string.
				if(ContextUtil.hasItems(mList)){
				
					showToast(getString(R.string.no_more_data));
				}else{
				
					noActive.setVisibility(View.VISIBLE);
					ImageView noticeImage = (ImageView) findViewById(R.id.noticeImage);
					if(!StringUtil.isNull(model.SearchStr)){
						noticeImage.setImageResource(R.mipmap.ku);
					}else{
						noticeImage.setImageResource(R.mipmap.no_activie);
					}
					showToast(getString(R.string.load_complete));
				}
			}
			// Both finish calls run whichever gesture started the request, including loads started
			// by buttons.
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 37470://活动列表加载失败
			
			dismissProgressDialog();
			noActive.setVisibility(View.GONE);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			// Only this exact network-error text shows the no-network view; its "fresh" view opens
			// the system wireless settings, and any other failure is shown as a toast of msg.obj.
			if("网络连接异常，请检查您的网络".equals(StringUtil.parseObj2Str(msg.obj))){
				noWifi.setVisibility(View.VISIBLE);
				TextView fresh = (TextView) findViewById(R.id.fresh);
				fresh.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
						startActivity(intent);
					}
				});
			}else{
				showToast(msg.obj);
			}
			break;

		default:
			break;
		}
		// Returns true for every message, marking it handled.
		return true;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Search builds a fresh model with SearchType 2 and the keyword from the "keywprd" extra,
		// and empties the list at once rather than waiting for the response.
		if(resultCode == Activity.RESULT_OK && requestCode == SEARCH){

			showProgressDialog("正在查询……");
			model = new PostActivieModel();
			model.PageId = 0;
			model.Row = 10;
			model.SearchStr = data.getStringExtra("keywprd");
			model.SearchType = 2;
			mList.clear();
			model.SchoolName = Schoolname;
			mAdapter.notifyDataSetChanged();
			AsyncManager.startPostPersonalActiveListTask(this ,model);
		}else if(resultCode == Activity.RESULT_OK && requestCode == FILTER){

			showProgressDialog("正在筛选……");
			// Filter replaces model with the one returned by FilterActivity, then resets paging,
			// sets SearchType 1 and overwrites its school with the current Schoolname.
			model = (PostActivieModel) data.getSerializableExtra("Model");
			model.PageId = 0;
			model.Row = 10;
			model.SearchType = 1;
			model.SchoolName = Schoolname;
			mList.clear();
			mAdapter.notifyDataSetChanged();
			AsyncManager.startPostPersonalActiveListTask(this ,model);
		}
	}

}
