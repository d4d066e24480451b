/*
 * Shows a school's groups in a pull-to-refresh list, filtered by school, group class, sort order
 * or search keyword. Every filter change builds a fresh PostActiveGroupModel in mModel and starts
 * an async list request. The result comes back to handleMessage, which fills mList and the
 * adapter. mModel.PageId is the paging cursor shared by refresh, load-more and the response
 * handler. Refresh resets it to 0, and each non-empty response advances it to the server's start
 * index. A tapped row opens the group's detail screen with its team id.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.adapter.ActivieGroupAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.ActiveList;
import com.obvivex.active.model.PostActiveGroupModel;
import com.obvivex.active.popu.ItemChoiceGroupWindow;
import com.obvivex.active.popu.ItemChoiceWindow;
import com.obvivex.active.response.GroupListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SchoolGroupActivity extends BaseActivity  implements Handler.Callback ,View.OnClickListener{
	
	private PullToRefreshLayout refresh_view;
	private RefreshAndLoadListView mListView;
	private ActivieGroupAdapter mAdapter;
	/**
	 * The current query. Each filter action replaces it outright, so the previous class, sort or
	 * search settings are dropped and not merged.
	 */
	private PostActiveGroupModel mModel;
	private List<ActiveList> mList;
	private RadioButton mMoreOrder,mGroupClass;
	private ItemChoiceGroupWindow mChoiceGroupWindow=null;
	private ImageView mQuery;
	/**
	 * Request code used for SearchActivity and checked again in onActivityResult.
	 */
	private int QUREYBACK=2;
	private RelativeLayout mBlack;
	private View mNoActive,mNoWifi;
	private TextView mSchoolName;
	private ItemChoiceWindow mBbsWindow=null;
	private RelativeLayout distence1;
	private List<Map<String, String>> mData=null;
	/**
	 * School filter sent with every new query. It starts as the stored school name, and the school
	 * popup may clear or restore it, so the value carries into all later filter rebuilds.
	 */
	private String SchoolName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);  
		mListView = (RefreshAndLoadListView) findViewById(R.id.list);  
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener(){    
            @Override  
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {  
            	 // Resetting to 0 makes the response handler clear the old rows before adding the
            	 // first page.
            	 mModel.PageId=0;
            	 AsyncManager.startGetStudentGroupListTask(SchoolGroupActivity.this, mModel);
            	
            }  
    
            @Override  
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {  
            	// Reuses the PageId left by the last response, so the request continues from where
            	// the list ended.
            	AsyncManager.startGetStudentGroupListTask(SchoolGroupActivity.this, mModel);
            }  
     });
		// The adapter holds the same list object that handleMessage clears and appends to, so
		// notifyDataSetChanged is enough to redraw.
		mAdapter=new ActivieGroupAdapter(this,mList);
		mListView.setAdapter(mAdapter);
		mMoreOrder=(RadioButton)findViewById(R.id.moreOrder);
		mGroupClass=(RadioButton)findViewById(R.id.groupClass);
		mMoreOrder.setOnClickListener(this);
		mGroupClass.setOnClickListener(this);
		mQuery=(ImageView)findViewById(R.id.query);
		mQuery.setOnClickListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ActiveList model = mAdapter.getItem(position);
				Bundle bundle = new Bundle();
				bundle.putInt("Id",model.mTeamId);
				ContextUtil.alterActivity(SchoolGroupActivity.this, GroupInfoActivity.class, bundle);
			}
		});
	mBlack=(RelativeLayout)findViewById(R.id.black);
	mNoActive=findViewById(R.id.noActive);
	mNoWifi=findViewById(R.id.noWifi);
	distence1=(RelativeLayout)findViewById(R.id.distence1);
	mSchoolName=(TextView)findViewById(R.id.schoolName);
	mSchoolName.setText(PreferenceUtils.getBaseInfo().getString("SchoolName", ""));
	
	}

	@Override
	public void LoadingData() {
		// Sets the default query: stored school, TeamOrderBy 1, first page, 10 rows per page.
		SchoolName=PreferenceUtils.getBaseInfo().getString("SchoolName", "");
		mList=new ArrayList<ActiveList>();
		mModel = new PostActiveGroupModel();
		mModel.TeamOrderBy=1;
		mModel.PageId = 0;
        mModel.Row = 10;
        mModel.SchoolName=SchoolName;
        showProgressDialog(getString(R.string.loading));
        AsyncManager.startGetStudentGroupListTask(this, mModel);
    
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_student_group;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		 // group list loaded
		 case 274:
			 mNoWifi.setVisibility(View.GONE);
			 dismissProgressDialog();
			 // PageId 0 means a refresh or a new filter, so earlier rows are dropped. On
			 // load-more, PageId is non-zero and new rows are appended instead.
			 if(ContextUtil.hasItems(mList)&&mModel.PageId==0){
       		 mList.clear();
       		 mAdapter.notifyDataSetChanged();
       	 }
			GroupListRes res=(GroupListRes)msg.obj;
			   if(ContextUtil.hasItems(res.modlels)){
				   mList.addAll(res.modlels);
				   mAdapter.notifyDataSetChanged();
				   // Stores the server's start index as the cursor for the next load-more.
				   mModel.PageId=res.mStartIndex;
				   mNoActive.setVisibility(View.GONE);
			   }else{
				   // An empty page after earlier rows means the end was reached. An empty first
				   // page shows the no-results view.
				   if(ContextUtil.hasItems(mList)){
						showToast(getString(R.string.no_more_data));
					}else{
						mNoActive.setVisibility(View.VISIBLE);
						ImageView noticeImage=(ImageView) findViewById(R.id.noticeImage);
				    	// The empty-state image differs when the query came from a keyword search,
				    	// which is the only path that sets SearchStr.
				    	if(!StringUtil.isNull(mModel.SearchStr)){
				    		noticeImage.setImageResource(R.mipmap.ku);
				    	}else{
				    		noticeImage.setImageResource(R.mipmap.no_activie);
				    	}
						showToast(getString(R.string.load_complete));
					}
			   }
			   // Both spinners are stopped whichever gesture triggered the request.
			   refresh_view.refreshFinish();
	           refresh_view.loadMoreFinish();
			 break;
		 // group list request failed
		 case 275:
			 dismissProgressDialog();
			 mNoActive.setVisibility(View.GONE);
			 refresh_view.refreshFinish();
	         refresh_view.loadMoreFinish();
	         // Only an exact match on this fixed error text shows the no-network view, whose
	         // button opens the system wireless settings. Any other error object is shown as a
	         // toast.
	         if("网络连接异常，请检查您的网络".equals(StringUtil.parseObj2Str(msg.obj))){
	        	 mNoWifi.setVisibility(View.VISIBLE);
	        	 TextView fresh=(TextView)findViewById(R.id.fresh);
	        	 fresh.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
						startActivity(intent);
					}
				});
	         }else{
				showToast(msg.obj);
	         }
			 break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.schoolName:
			// Only the allocation is guarded. The clear and the two adds run on every click, so
			// the list always holds exactly two entries: all schools and own school.
			if(mData==null)
				mData=new ArrayList<Map<String,String>>();
				mData.clear();
				Map<String, String> threeMap=new TreeMap<String, String>();
				threeMap.put("key_condition", getString(R.string.whole));
				
				Map<String, String> weekMap=new TreeMap<String, String>();
				weekMap.put("key_condition", getString(R.string.own_school));
				
				
				mData.add(threeMap);
				mData.add(weekMap);
				showSearchConditionWindow(mSchoolName);
			break;
		case R.id.query:
			startActivityForResult(new Intent(this, SearchActivity.class), QUREYBACK);
			break;	
		case R.id.groupClass:
			// Labels are in the order the popup reports them. Index 0 maps to Team 0, index 1 to
			// Team 3 and index 2 to Team 2 in the listener.
			List<String> list=new ArrayList<String>();
			list.add("全部");
			list.add("团委");
			list.add("团体");
			showSearchConditionWindow(mGroupClass, list);
	    	mBlack.setVisibility(View.VISIBLE);
			break;
		case R.id.moreOrder:
			// Index 0 maps to TeamOrderBy 1 and index 1 to TeamOrderBy 3.
			List<String> list1=new ArrayList<String>();
			list1.add("按活动数");
			list1.add("按关注数");
			showSearchConditionWindow(mMoreOrder, list1);
			mBlack.setVisibility(View.VISIBLE);
			break;
		}
		
	}
	private void showSearchConditionWindow(TextView mTextView, List<String> list) {
		// Any open popup is closed before a new one is created, so only one stays on screen.
		if (mChoiceGroupWindow != null) {
			if (mChoiceGroupWindow.isShowing()) {
				mChoiceGroupWindow.dismiss();
			}
		}
		mChoiceGroupWindow = new ItemChoiceGroupWindow(this, list, mTextView);
		mChoiceGroupWindow.setOnMyItemSelectedLisener(new ItemChoiceGroupWindow.MyOnItemSelectdLisener() {
					@Override
					public void onItemSelected(int index, String classId) {
						// Both the class popup and the sort popup share this listener. The label
						// text tells them apart at the same index. For example, index 1 with the
						// second class label sets Team 3, while index 1 with the second sort label
						// sets TeamOrderBy 3.
						switch (index) {
						case 0:
							if("全部".equals(classId)){
								mModel = new PostActiveGroupModel();
								mModel.Team=0;
								mModel.PageId = 0;
								mModel.Row = 10;
								mModel.SchoolName=SchoolName;
								showProgressDialog("正在查找……");
								AsyncManager.startGetStudentGroupListTask(SchoolGroupActivity.this, mModel);
								// Selecting a class discards any sort choice, so the sort button's
								// label is reset. Sort choices reset the class label the same way.
								mMoreOrder.setText("更多排序");
							}else
							if("按活动数".equals(classId)){
								mModel = new PostActiveGroupModel();
								mModel.TeamOrderBy=1;
								mModel.PageId = 0;
								mModel.Row = 10;
								mModel.SchoolName=SchoolName;
								showProgressDialog("正在查找……");
								AsyncManager.startGetStudentGroupListTask(SchoolGroupActivity.this, mModel);
								mGroupClass.setText("团体分类");
							}
							break;
						case 1:
							if("团委".equals(classId)){
								mModel = new PostActiveGroupModel();
								mModel.Team=3;
								mModel.PageId = 0;
								mModel.Row = 10;
								mModel.SchoolName=SchoolName;
								// Unlike the other branches, this one starts the request without
								// showing the progress dialog.
								AsyncManager.startGetStudentGroupListTask(SchoolGroupActivity.this, mModel);
								mMoreOrder.setText("更多排序");
							}else
							if("按关注数".equals(classId)){
								mModel = new PostActiveGroupModel();
								mModel.TeamOrderBy=3;
								mModel.PageId = 0;
								mModel.Row = 10;
								mModel.SchoolName=SchoolName;
								showProgressDialog("正在查找……");
								AsyncManager.startGetStudentGroupListTask(SchoolGroupActivity.this, mModel);
								mGroupClass.setText("团体分类");
							}
							break;
						case 2:
							if("团体".equals(classId)){
								mModel = new PostActiveGroupModel();
								mModel.Team=2;
								mModel.PageId = 0;
								mModel.Row = 10;
								mModel.SchoolName=SchoolName;
								showProgressDialog("正在查找……");
								AsyncManager.startGetStudentGroupListTask(SchoolGroupActivity.this, mModel);
								mMoreOrder.setText("更多排序");
							}
							break;
						}
					}
				});
		// A negative y offset of 9 dp pulls the popup up so it overlaps the bottom of its anchor
		// button.
		mChoiceGroupWindow.showAsDropDown(mTextView,0,-ContextUtil.dp2px(this,9.0F));
		mChoiceGroupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Hides the dimming overlay that the click handler made visible when the popup
				// opened.
				mBlack.setVisibility(View.GONE);
			}
		});
		
	}
	private void showSearchConditionWindow(TextView mTextView){
		
		if(mBbsWindow!=null){
			if(mBbsWindow.isShowing()){
			mBbsWindow.dismiss();
			}
		}
		// Reads mData, which the schoolName click rebuilds just before this call.
		mBbsWindow=new ItemChoiceWindow(this, mData, mTextView, 3, 0);
		mBbsWindow.setOnMyItemSelectedLisener(new ItemChoiceWindow.MyOnItemSelectdLisener() {
			
			@Override
			public void onItemSelected(int index, String classId) {
				// Index 0 clears SchoolName, so this query and later filter rebuilds cover all
				// schools. Index 1 restores the stored school name.
				if(index==0){
					SchoolName="";
					mModel = new PostActiveGroupModel();
					mModel.SchoolName=SchoolName;
					mModel.PageId = 0;
					mModel.Row = 10;
					showProgressDialog("正在加载……");
					AsyncManager.startGetStudentGroupListTask(SchoolGroupActivity.this, mModel);
				}else{
					if(index==1){
						SchoolName=PreferenceUtils.getBaseInfo().getString("SchoolName", "");
						mModel = new PostActiveGroupModel();
						mModel.SchoolName=SchoolName;
						mModel.PageId = 0;
						mModel.Row = 10;
						showProgressDialog("正在加载……");
						AsyncManager.startGetStudentGroupListTask(SchoolGroupActivity.this, mModel);
					}
				}
			}
		});
		// Anchored to distence1, not to the clicked view, and shifted up 4 px.
		mBbsWindow.showAsDropDown(distence1,0,-4);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled search returns without a RESULT_OK result and leaves the current list
		// unchanged.
		if(resultCode==RESULT_OK){
		if(requestCode==QUREYBACK){
			mModel = new PostActiveGroupModel();
			mModel.PageId = 0;
			mModel.Row = 10;
			// Sets SearchType 2 and keeps the current school filter. The keyword comes from the
			// "keywprd" extra, and SearchStr later selects the search-specific empty image.
			mModel.SearchType=2;
			mModel.SchoolName=SchoolName;
			mModel.SearchStr=data.getStringExtra("keywprd");
			showProgressDialog("正在查找……");
			AsyncManager.startGetStudentGroupListTask(SchoolGroupActivity.this, mModel);
		}
		}
	}

}
