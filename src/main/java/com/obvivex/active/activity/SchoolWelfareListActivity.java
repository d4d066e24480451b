/*
 * Shows a school welfare screen: a header with an advert carousel, shortcut icons and a block of
 * free-welfare rows sits above a pull-to-refresh list of welfare posts. LoadingData starts three
 * async tasks, and their results return through handleMessage, which fills the header rows from
 * mList, the adapter-backed mListD and the carousel. Two PostWelfare objects carry the request
 * paging; model.PageId advances with each loaded page and goes back to 0 on refresh or on return
 * from publishing. Flags set before opening another screen make onResume reload only the data that
 * screen could have changed.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivex.active.adapter.TopicAdapter;
import com.obvivex.active.advertise.CycleAllViewPager;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.Advertise;
import com.obvivex.active.model.PostWelfare;
import com.obvivex.active.model.WelareDynamicModel;
import com.obvivex.active.model.WelfareModel;
import com.obvivex.active.popu.WelarePopWindow;
import com.obvivex.active.response.DynamicListRes;
import com.obvivex.active.response.SchoolWelareRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;
import com.obvivex.active.view.refresh.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利列表
 */
public class SchoolWelfareListActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {

	
	private RelativeLayout publish;
	private ImageView image;
	private CustomListView mListView;
	
	private View headView;
	private ImageView mSun;
	private ImageView mChange;
	private ImageView friday;
	private ImageView Every;
	private TextView lookAll;
	
	private LinearLayout freeWelareLL;
	private LinearLayout advHw;

	private TopicAdapter mAdapter;
	private ImageView mShaking;
	
	private WelarePopWindow mWelarePopWindow;
	private ImageView toTop;
	/**
	 * Set by each publish pop-up choice and cleared in onResume once the dynamic list has been
	 * requested again from page 0.
	 */
	private boolean isPublish = false;
	private boolean isWelfareList = false;
	/**
	 * Paging request for the dynamic list: PageId 0 means the first page, and after each non-empty
	 * response it takes the response's mStartIndex so the next load continues from there.
	 */
	private PostWelfare model;
	/**
	 * Request for the free-welfare rows; no code here changes its PageId from 0, so each request
	 * asks again for the first 5 rows.
	 */
	private PostWelfare modeld;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		headView = mInflater.inflate(R.layout.school_welfare_head, null);
		headView.clearFocus();
		publish = (RelativeLayout)findViewById(R.id.publish);
		image = (ImageView)findViewById(R.id.image);
		mListView = (CustomListView)findViewById(R.id.listView);
		// Must run after mListView is looked up, because initHeadView adds headView to it as a
		// list header.
		initHeadView();
		mAdapter = new TopicAdapter(this, mListD);
		mListView.setAdapter(mAdapter);
		//下拉刷新
		mListView.setonRefreshListener(new CustomListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Resetting PageId makes the 2526 branch of handleMessage clear the old rows
				// before it appends the fresh first page.
				model.PageId = 0;
				AsyncManager.startGetlWelareDynamicListTask(SchoolWelfareListActivity.this, model);
				AsyncManager.startGetSchoolWelareTask(SchoolWelfareListActivity.this, modeld);
				AsyncManager.startGetAdvertiseTask(SchoolWelfareListActivity.this, 2);
			}
		});
		//上拉加载更多
		mListView.setonLoadListener(new CustomListView.OnLoadListener() {
			
			@Override
			public void onLoad() {
				// Continues from the PageId left by the last non-empty response.
				AsyncManager.startGetlWelareDynamicListTask(SchoolWelfareListActivity.this, model);
				AsyncManager.startGetSchoolWelareTask(SchoolWelfareListActivity.this, modeld);
			}
		});
		//初始化发布弹出框
		mWelarePopWindow = new WelarePopWindow(this) {
			
			@Override
			public void sunListener() {
				Bundle bundle = new Bundle();
				bundle.putInt("TopicId", 1);
				SchoolWelfareListActivity.this.isPublish = true;
				ContextUtil.alterActivity(SchoolWelfareListActivity.this, PublishTopicActivity.class, bundle);
				dismiss();
			}
			
			@Override
			public void changeListener() {
				Bundle bundle = new Bundle();
				bundle.putInt("TopicId", 2);
				SchoolWelfareListActivity.this.isPublish = true;
				ContextUtil.alterActivity(SchoolWelfareListActivity.this, PublishTopicActivity.class, bundle);
				dismiss();
			}

			@Override
			public void sendListener() {
				Bundle bundle = new Bundle();
				bundle.putInt("TopicId", 0);
				SchoolWelfareListActivity.this.isPublish = true;
				ContextUtil.alterActivity(SchoolWelfareListActivity.this, PublishTopicActivity.class, bundle);
				dismiss();
				
			}
		};
		//弹出框消失
		mWelarePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Type 1 with 0.5 pivots around the image's centre; this turns it from -45 back to
				// 0 degrees, undoing the rotation started when publish is clicked, and fillAfter
				// keeps the final angle.
				RotateAnimation localRotateAnimation = new RotateAnimation(-45, 0.0F, 1,
						0.5F, 1, 0.5F);
				localRotateAnimation.setDuration(1000L);
				localRotateAnimation.setFillAfter(true);
				image.setAnimation(localRotateAnimation);
				image.startAnimation(localRotateAnimation);
			}
		});
		//回到顶部
		toTop = (ImageView)findViewById(R.id.toTop);
		toTop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // After starting the smooth scroll, setSelection(0) runs 1000 ms later to land
				 // exactly on the first row.
				 mListView.smoothScrollToPosition(-(mListView.getMeasuredHeight() + headView.getMeasuredHeight()));
				    new Handler().postDelayed(new Runnable() {

				     @Override
				     public void run() {
				      mListView.setSelection(0);// 调整到首行并且距离顶部0个像素
				     }

				    }, 1000);
			}
		});
	}
	
	/**
	 * 初始化头部布局
	 */
	private void initHeadView() {
		mSun = (ImageView)headView.findViewById(R.id.sun);
		mChange = (ImageView)headView.findViewById(R.id.change);
		friday = (ImageView)headView.findViewById(R.id.friday);
		Every = (ImageView)headView.findViewById(R.id.Every);
		lookAll = (TextView)headView.findViewById(R.id.lookAll);
		
		freeWelareLL = (LinearLayout)headView.findViewById(R.id.freeWelareLL);
		advHw = (LinearLayout)headView.findViewById(R.id.advHw); 
		advHw.setLayoutParams(ContextUtil.getFilpperLayoutParam(1));
		mSun.setOnClickListener(this);
		mChange.setOnClickListener(this);
		Every.setOnClickListener(this);
		friday.setOnClickListener(this);
		lookAll.setOnClickListener(this);
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The carousel fragment goes into fl_content inside the header; it stays empty until
		// initialize gives it views once the adverts arrive.
		mCycleViewPager = new CycleAllViewPager();
		ft.add(R.id.fl_content, mCycleViewPager);
		ft.commit();
		mListView.addHeaderView(headView);
	}
	
	private CycleAllViewPager mCycleViewPager;
	
	private List<Advertise> mAdvertises;
	private  List<View> views = new ArrayList<View>();
	
	
	private List<WelfareModel> mList;//免费福利
	private List<WelareDynamicModel> mListD;
	
	
	@Override
	public void LoadingData() {
		// Creates both lists and both request objects; the refresh, load and onResume handlers
		// dereference model and modeld, so they depend on this having run.
		mList  = new ArrayList<WelfareModel>();
		mListD = new ArrayList<WelareDynamicModel>();
		modeld = new PostWelfare();
		modeld.PageId = 0;
		modeld.Row = 5;
		// Only the 734 and 992 branches of handleMessage dismiss this dialog.
		showProgressDialog("正在加载数据……");
		AsyncManager.startGetSchoolWelareTask(this, modeld);
		model = new PostWelfare();
		model.PageId = 0;
		model.Row = 5;
		AsyncManager.startGetlWelareDynamicListTask(this, model);
		AsyncManager.startGetAdvertiseTask(this, 2);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_school_welfare_list;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		// This case can only fire after a 734 message, since publish gets this click listener only
		// there.
		case R.id.publish://发布
			RotateAnimation localRotateAnimation2 = new RotateAnimation(0.0F, -45, 1,
			        0.5F, 1, 0.5F);
				localRotateAnimation2.setDuration(1000L);
				localRotateAnimation2.setFillAfter(true);
				image.setAnimation(localRotateAnimation2);
				image.startAnimation(localRotateAnimation2);
				mWelarePopWindow.showPopupWindow(publish);
			break;
		case R.id.change:
			bundle.putInt("Id", 2);
			ContextUtil.alterActivity(this, TopicListActivity.class, bundle);
			break;
		case R.id.sun:
			bundle.putInt("Id", 1);
			ContextUtil.alterActivity(this, TopicListActivity.class, bundle);
			break;
		case R.id.friday://摇一摇
			bundle.putString("type", getString(R.string.shaking_get));
			ContextUtil.alterActivity(this, ShakingListActivity.class, bundle);
			break;
		case R.id.Every:
			showToast("敬请期待");
			break;
		case R.id.lookAll://福利列表
			// Makes onResume request the free-welfare rows again when the user comes back.
			isWelfareList = true;
			ContextUtil.alterActivity(this, WelareListActivity.class);
			break;
		default:
			break;
		}

	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// The object is cast to an advert list and kept so initialize can build the carousel
		// views.
		case 72:
			mAdvertises = (List<Advertise>)msg.obj;
			initialize();
			break;
		case 73:
			showToast(msg.obj);
			break;
		case 734:
			dismissProgressDialog();
			publish.setVisibility(View.VISIBLE);
			if
 (ContextUtil.hasItems(mList)) {
				mList.clear();
			}
			if (ContextUtil.hasItems(((SchoolWelareRes)msg.obj).models)) {
				mList.addAll(((SchoolWelareRes)msg.obj).models);
			}
			initWelareData();
			// Attached here, after the first free-welfare response, which is when publish also
			// becomes visible.
			publish.setOnClickListener(this);
			break;
		case 992:
			dismissProgressDialog();
			showToast(msg.obj);
			break;
		case 2526:
			// Old rows are cleared only when PageId is 0, i.e. a refresh or resume reload; during
			// load-more, PageId already holds a later start index, so new rows are appended.
			if (ContextUtil.hasItems(mListD) && model.PageId == 0) {
				mListD.clear();
				mAdapter.notifyDataSetChanged();
			}
				DynamicListRes listRes = (DynamicListRes)msg.obj;
				if (ContextUtil.hasItems(listRes.models)) {
					mListD.addAll(listRes.models);
					mAdapter.notifyDataSetChanged();
					// E.g. if the response reports mStartIndex 5, the next onLoad requests from 5.
					model.PageId = listRes.mStartIndex;
					mListView.setCanLoadMore(true);
				} else {
					// An empty page gives no_more_data when rows are already shown, or
					// load_complete when the list is still empty.
					if (ContextUtil.hasItems(mListD)) {
						showToast(getString(R.string.no_more_data));
					}else
						showToast(getString(R.string.load_complete));
				}
				// Both are called because the same response may end either a pull-down refresh or
				// a load-more.
				mListView.onRefreshComplete();
				mListView.onLoadComplete();
			break;
		case 2784:
			showToast(msg.obj);
			// The same two completion calls are made here, so the list's loading state also ends
			// on this message.
			mListView.onRefreshComplete();
			mListView.onLoadComplete();
			break;
			
		default:
			break;
		}
		// Every message, including unmatched codes, is reported as handled.
		return true;
	}
	
	/**
	 * 初始化轮播广告
	 */
	private void initialize() {
		if(ContextUtil.hasItems(mAdvertises)){
			views.clear();
			// For adverts A, B, C the views become C, A, B, C, A: the copy of the last before the
			// first and of the first after the last lets the cycling pager wrap between ends.
			if(mAdvertises.size() > 1){//图片数量大于1
				views.add(ViewFactory.getImageView(SchoolWelfareListActivity.this, mAdvertises.get(mAdvertises.size() -1).mImgUrl));
				for (int i = 0; i < mAdvertises.size(); i++) {
					views.add(ViewFactory.getImageView(SchoolWelfareListActivity.this, mAdvertises.get(i).mImgUrl));
				}
				views.add(ViewFactory.getImageView(SchoolWelfareListActivity.this, mAdvertises.get(0).mImgUrl));
				mCycleViewPager.setCycle(true);
				mCycleViewPager.setWheel(true);
			}else{
				// A single advert gets one view, with cycling and auto-play both off.
				for (int i = 0; i < mAdvertises.size(); i++) {
					views.add(ViewFactory.getImageView(SchoolWelfareListActivity.this, mAdvertises.get(i).mImgUrl));
				}
				mCycleViewPager.setCycle(false);
				mCycleViewPager.setWheel(false);
			}
			mCycleViewPager.setData(views, mAdvertises);
			mCycleViewPager.setTime(3000);
			mCycleViewPager.setIndicatorCenter();
		}
	}
	/**
	 * 初始化数据(免费福利)
	 */
	private void initWelareData(){
		//先要清空后添加
		freeWelareLL.removeAllViews();
		for (int i = 0; i < mList.size(); i++) {
			View noFeeView = mInflater.inflate(R.layout.nofee_welare_item, null);
			CircleImageView head_image = (CircleImageView)noFeeView.findViewById(R.id.headImag);
			TextView name = (TextView)noFeeView.findViewById(R.id.name);
			TextView title = (TextView)noFeeView.findViewById(R.id.title);
			TextView maxPeople = (TextView)noFeeView.findViewById(R.id.maxPeople);
			TextView hasPeople = (TextView)noFeeView.findViewById(R.id.hasPeople);
			TextView welareTime = (TextView)noFeeView.findViewById(R.id.welareTime);
			ImageView effective = (ImageView)noFeeView.findViewById(R.id.effective);
			ViewFactory.loadImageForUrl(head_image, mList.get(i).mImgUrl);
			name.setText(mList.get(i).mUserName);
			SpannableString spanStr;
			// The leading space is a placeholder that the ImageSpan over [0,1) replaces with the
			// to_top icon before the title.
			if (mList.get(i).IsTop) {
				ImageSpan imgSpan = new ImageSpan(this, R.mipmap.to_top);
				 spanStr = new SpannableString(" "+mList.get(i).Title);
				spanStr.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}else{
				 spanStr = new SpannableString(mList.get(i).Title);
			}
			title.setText(spanStr);
			
			maxPeople.setText(getResources().getString(R.string.maxPeople, mList.get(i).mMaxPeople));
			hasPeople.setText(getResources().getString(R.string.hasPeople, mList.get(i).CurrentCount));
			welareTime.setText(getResources().getString(R.string.welareTime, DateUtil.timestampToDateYYYY_MM_DD_4(mList.get(i).mStartTime),
					DateUtil.timestampToDateYYYY_MM_DD_4(mList.get(i).mEndTime)));
			// The effective marker shows only for items whose IsAvailable is false.
			if (mList.get(i).IsAvailable) {
				effective.setVisibility(View.GONE);
			}else{
				effective.setVisibility(View.VISIBLE);
			}
			// The id is stored on the row so the shared click handler below reads it back from the
			// clicked view.
			noFeeView.setTag(mList.get(i).mId);
			noFeeView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putInt("Id", (Integer)v.getTag());
					ContextUtil.alterActivity(SchoolWelfareListActivity.this, WelareDetailActivity.class, bundle);
				}
			});
			// Passing the current child count as the index appends each row, keeping the order of
			// mList.
			freeWelareLL.addView(noFeeView,freeWelareLL.getChildCount());
		}
	}
	
	@Override
	public void onResume() {
		// Reloads only what the screen left from could have changed: the dynamic list from page 0
		// after publishing, the free-welfare rows after the welfare list.
		if (isPublish) {
			isPublish = false;
			model.PageId = 0;
			AsyncManager.startGetlWelareDynamicListTask(this, model);
		}
		if (isWelfareList) {
			isWelfareList = false;
			AsyncManager.startGetSchoolWelareTask(this, modeld);
		}
		super.onResume();
	}

}
