/*
 * Shows a paged list of notices, fetched by AsyncManager with a PostNoticeModel query held in
 * mModel. Each filter, search or reset replaces mModel with a fresh query at PageId 0, while
 * pull-to-refresh and load-more reuse it. Results come back through handleMessage: 276 carries an
 * error and 277 a page of rows. A success either replaces or extends mList and advances
 * mModel.PageId, so the next load asks for the following page. Opening a notice and coming back
 * raises that row's read count locally.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.R;
import com.obvivex.active.adapter.NoticeAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.NoticeList;
import com.obvivex.active.model.PostNoticeModel;
import com.obvivex.active.popu.ItemChoiceGroupWindow;
import com.obvivex.active.popu.ItemChoiceWindow;
import com.obvivex.active.response.SearchHeadLineListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.view.refresh.CustomListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 校园公告
 */
public class SchoolNoticeActivity extends BaseActivity implements Handler.Callback,View.OnClickListener{

	private CustomListView mListView;
	private View mNoNotice, mNoWifi;
	private TextView mSchoolName;
	private PostNoticeModel mModel;
	private List<NoticeList> mList;
	private NoticeAdapter mAdapter;
	private ItemChoiceGroupWindow mChoiceGroupWindow = null;
	private Button mSearchMore;
	private ImageView mQuery;
	/**
	 * Row tapped last; onActivityResult uses it to find the notice whose read count it raises.
	 */
	private int mClickPosition;
	private Button mNewPublish;
	private RelativeLayout mBlack,distence1;
	private List<Map<String, String>> mData = null;
	/**
	 * Request code for SearchActivity; onActivityResult uses it to tell a search result from a
	 * return from the detail screen.
	 */
	private int SEACHBACK = 2;
	/**
	 * Request code for NoticeDetailActivity; a RESULT_OK under it raises the tapped row's read
	 * count.
	 */
	private int READ_COUNT = 3;

	private ItemChoiceWindow mBbsWindow = null;

	/**
	 * Every path first hides the progress dialog and ends the list's load and refresh states, so
	 * the spinners stop whether the call succeeded or failed.
	 */
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 276:
			dismissProgressDialog();
			mNoNotice.setVisibility(View.GONE);
			mListView.onLoadComplete();
			mListView.onRefreshComplete();
			// Only this exact network-error text shows the no-network panel, whose button opens
			// the wireless settings; any other error text is shown as a toast.
			if("网络连接异常，请检查您的网络".equals(StringUtil.parseObj2Str(msg.obj))){
				mNoWifi.setVisibility(View.VISIBLE);
				TextView fresh = (TextView)findViewById(R.id.fresh);
				fresh.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
						startActivity(intent);
					}
				});
			}else{
				showToast(msg.obj);
			}
			break;

		case 277:
			dismissProgressDialog();
			mNoWifi.setVisibility(View.GONE);
			// PageId 0 marks a new query, so the old rows are dropped before the new ones are
			// added; any other PageId appends, which is how paging builds up the list.
			if(ContextUtil.hasItems(mList) && mModel.PageId == 0){
				mList.clear();
				mAdapter.notifyDataSetChanged();
			}
			SearchHeadLineListRes res = (SearchHeadLineListRes)msg.obj;
			if(ContextUtil.hasItems(res.models)){
				mList.addAll(res.models);
				mAdapter.notifyDataSetChanged();
				mNoNotice.setVisibility(View.GONE);
				// The next load-more sends this start index, e.g. a first page of 10 rows at index
				// 0 sets PageId to the value the server returned.
				mModel.PageId = res.mStartIndex;
			}else{
				// An empty page while rows are already shown means paging has run out; with no
				// rows at all, the empty panel's image depends on whether a keyword search was
				// made.
				if(ContextUtil.hasItems(mList)){
					showToast(getString(R.string.no_more_data));	
				}else{
					mNoNotice.setVisibility(View.VISIBLE);
					ImageView noticeImage = (ImageView)findViewById(R.id.noticeImage);
					if(!StringUtil.isNull(mModel.SearchStr)){
						noticeImage.setImageResource(R.mipmap.ku);
					}else{
						noticeImage.setImageResource(R.mipmap.thing);
					}
				}
			}
			// Load-more is turned on only once more than 3 rows are listed; nothing here turns it
			// off again.
			if(mList!=null &&mList.size()>3){
				mListView.setCanLoadMore(true);
			}
			mListView.onLoadComplete();
			mListView.onRefreshComplete();
			break;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mNoNotice = findViewById(R.id.noNotice);
		mNoWifi = findViewById(R.id.noWifi);
		mQuery = (ImageView) findViewById(R.id.query);
		mQuery.setOnClickListener(this);
		mListView = (CustomListView) findViewById(R.id.listView);
		mList = new ArrayList<NoticeList>();
		mAdapter = new NoticeAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		// Refresh sets PageId back to 0 so that case 277 clears the list. Load-more sends mModel
		// unchanged, so it asks for the PageId saved by the last success.
		mListView.setonRefreshListener(new CustomListView.OnRefreshListener() {
			public void onRefresh() {
				mModel.PageId = 0;
				AsyncManager.startGetSearchHeadLineListTask(SchoolNoticeActivity.this, mModel);
			}
		});
		mListView.setonLoadListener(new CustomListView.OnLoadListener() {
			public void onLoad() {
				AsyncManager.startGetSearchHeadLineListTask(SchoolNoticeActivity.this, mModel);
			}
		});
		mNewPublish = (Button) findViewById(R.id.newPublish);
		mSchoolName = (TextView) findViewById(R.id.schoolName);
		mSearchMore = (Button) findViewById(R.id.readMore);
		distence1  = (RelativeLayout)findViewById(R.id.distence1);
		mSearchMore.setOnClickListener(this);
		mNewPublish.setOnClickListener(this);
		mSchoolName.setText(PreferenceUtils.getBaseInfo().getString("SchoolName", ""));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				mClickPosition = position;
				Bundle b=new Bundle() ;
				// The detail screen gets the notice id and Type 1; the result is handled under
				// READ_COUNT.
				b.putInt("NoticeId", mAdapter.getItem(position).mNoticeId) ;
				b.putInt("Type", 1);
				ContextUtil.alterActivityForResult(SchoolNoticeActivity.this, NoticeDetailActivity.class, b,READ_COUNT) ;
			}
		});
		mBlack = (RelativeLayout) findViewById(R.id.black);
	}

	@Override
	public void LoadingData() {
		// Default query: Day -1, the same value as the "全部" time option, first page, 10 rows,
		// NoticeType 1.
		mModel = new PostNoticeModel();
		mModel.Day = -1;
		mModel.PageId = 0;
		mModel.Row = 10;
		mModel.NoticeType = 1;
		showProgressDialog( getString(R.string.loading));
		AsyncManager.startGetSearchHeadLineListTask(SchoolNoticeActivity.this, mModel);
	}

	public int getLayoutId() {
		return R.layout.activity_notice;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.schoolName:
			if (mData == null) {
				mData = new ArrayList<Map<String, String>>();
			}
			// mData is reused across clicks, so it is cleared and refilled with the two school
			// options before the window reads it.
			mData.clear();
			Map<String, String> threeMap = new TreeMap<String, String>();
			threeMap.put("key_condition", getString(R.string.whole));
			Map<String, String> weekMap = new TreeMap<String, String>();
			weekMap.put("key_condition", getString(R.string.own_school));
			mData.add(threeMap);
			mData.add(weekMap);
			showSearchConditionWindow(mSchoolName);
			break;

		case R.id.query:
			startActivityForResult(new Intent(this, SearchActivity.class),SEACHBACK);
			break;

		case R.id.newPublish:
			if (mData == null) {
				mData = new ArrayList<Map<String, String>>();
			}
			mData.clear();
			// Each label's index picks the Day value in onItemSelected: 0→-1, 1→0, 2→3, 3→7, 4→30.
			List<String> list = new ArrayList<String>();
			list.add("全部");
			list.add("今天");
			list.add("3天内");
			list.add("一周内");
			list.add("一月内");
			
			showSearchConditionWindow(mNewPublish, list);
			// Dims the screen while the time window is open; the window's dismiss listener hides
			// it again.
			mBlack.setVisibility(View.VISIBLE);
			break;
			
		case R.id.readMore:
			// Starts a new first-page query sorted by TipOrderBy 2, with no day or school filter.
			mModel = new PostNoticeModel();
			mModel.TipOrderBy = 2;
			mModel.NoticeType = 1;
			mModel.PageId = 0;
			mModel.Row = 10;
			showProgressDialog("正在查询……");
			AsyncManager.startGetSearchHeadLineListTask(SchoolNoticeActivity.this, mModel);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds the time-range drop-down under the given view, and sends a new first-page query with
	 * SearchType 1 and the chosen Day.
	 */
	private void showSearchConditionWindow(TextView view, List<String> list){
		// Closes any window that is still open before making a new one, so only one is shown at a
		// time.
		if (mChoiceGroupWindow != null && mChoiceGroupWindow.isShowing()) {
			mChoiceGroupWindow.dismiss();
		}
		mChoiceGroupWindow = new ItemChoiceGroupWindow(this, list, view);
		mChoiceGroupWindow.setOnMyItemSelectedLisener(new ItemChoiceGroupWindow.MyOnItemSelectdLisener() {
			public void onItemSelected(int position, String condition) {
				switch (position) {
				case 0:
					mModel = new PostNoticeModel();
					mModel.Day = -1;
					mModel.PageId = 0;
					mModel.SearchType = 1;
					mModel.Row = 10;
					mModel.NoticeType = 1;
					showProgressDialog("正在查询……");
					AsyncManager.startGetSearchHeadLineListTask(SchoolNoticeActivity.this, mModel);
					break;
				case 1:
					mModel = new PostNoticeModel();
					mModel.Day = 0;
					mModel.PageId = 0;
					mModel.SearchType = 1;
					mModel.Row = 10;
					mModel.NoticeType = 1;
					showProgressDialog("正在查询……");
					AsyncManager.startGetSearchHeadLineListTask(SchoolNoticeActivity.this, mModel);
					break;

				case 2:
					mModel = new PostNoticeModel();
					mModel.Day = 3;
					mModel.PageId = 0;
					mModel.SearchType = 1;
					mModel.Row = 10;
					mModel.NoticeType = 1;
					showProgressDialog("正在查询……");
					AsyncManager.startGetSearchHeadLineListTask(SchoolNoticeActivity.this, mModel);
					break;

				case 3:
					mModel = new PostNoticeModel();
					mModel.Day = 7;
					mModel.PageId = 0;
					mModel.Row = 10;
					mModel.SearchType = 1;
					mModel.NoticeType = 1;
					showProgressDialog("正在查询……");
					AsyncManager.startGetSearchHeadLineListTask(SchoolNoticeActivity.this, mModel);
					break;

				case 4:
					mModel = new PostNoticeModel();
					mModel.Day = 30;
					mModel.PageId = 0;
					mModel.NoticeType = 1;
					mModel.SearchType = 1;
					mModel.Row = 10;
					showProgressDialog("正在查询……");
					AsyncManager.startGetSearchHeadLineListTask(SchoolNoticeActivity.this, mModel);
					break;

				}

			}
		});
		// Shown 9dp higher so it overlaps the bottom of the anchor.
		mChoiceGroupWindow.showAsDropDown(view, 0, -ContextUtil.dp2px(this, 9.0F));
		mChoiceGroupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				mBlack.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Builds the school-scope window from mData, so mData must be filled first.
	 */
	private void showSearchConditionWindow(TextView view) {
		if (mBbsWindow != null && mBbsWindow.isShowing()) {
			mBbsWindow.dismiss();
		}
		mBbsWindow = new ItemChoiceWindow(this, mData, view, 3, 0);
		mBbsWindow.setOnMyItemSelectedLisener(new ItemChoiceWindow.MyOnItemSelectdLisener() {

			public void onItemSelected(int position, String condition) {
				// Position 0 sends the chosen label's own text as SchoolName; position 1 uses the
				// school name saved in preferences.
				if (position == 0) {
					mModel = new PostNoticeModel();
					mModel.NoticeType = 1;
					mModel.SchoolName = condition;
					mModel.PageId = 0;
					mModel.Row = 10;
					showProgressDialog("正在加载……");
					AsyncManager.startGetSearchHeadLineListTask(SchoolNoticeActivity.this, mModel);
				} else if (position == 1) {// 本校内容

					mModel = new PostNoticeModel();
					mModel.NoticeType = 1;
					mModel.SchoolName = PreferenceUtils.getBaseInfo().getString("SchoolName", "");
					mModel.PageId = 0;
					mModel.Row = 10;
					showProgressDialog("正在加载……");
					AsyncManager.startGetSearchHeadLineListTask(SchoolNoticeActivity.this, mModel);

				}

			}
		});
		// Anchored to distence1, not to the view passed in, and offset 4px upward.
		mBbsWindow.showAsDropDown(distence1, 0, -4);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The search screen returns its keyword under the extra "keywprd"; it is sent as
		// SearchType 2. A non-empty SearchStr also picks the empty-result image in case 277.
		if(resultCode == RESULT_OK && requestCode==SEACHBACK){
			mModel = new PostNoticeModel();
			mModel.SearchType = 2;
			mModel.NoticeType = 1;
			mModel.SearchStr = data.getStringExtra("keywprd");
			mModel.PageId = 0;
			mModel.Row = 10;
			showProgressDialog("正在查询……");
			AsyncManager.startGetSearchHeadLineListTask(SchoolNoticeActivity.this, mModel);
		}else if(resultCode == RESULT_OK && requestCode==READ_COUNT){
			// Raises the count only in the local row, with no new request. It relies on
			// mClickPosition still pointing at the same row as when the notice was opened.
			mList.get(mClickPosition).mReadCount++;
			mAdapter.notifyDataSetChanged();
		}
	}
}
