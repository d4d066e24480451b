/*
 * Shows one circle's detail header and its posts in two tabs, all (0) and hot (1). Each tab has
 * its own page index and post list. The tab buttons exist twice, in a list header and in a sticky
 * copy, and updateTabState keeps the colors and the sliding indicator lines of both in step.
 * initView builds the headers, sticky tabs, indicator and list in that order, then asks for the
 * first page of both tabs. onLoadData fetches the circle detail. The request methods hand results
 * to callback objects that receive this activity.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.CircleInfo;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.PostAdapter;
import com.obvivex.httplibrary.HttpOptions;
import com.obvivex.httplibrary.request.RequestParams;
import com.obvivex.utils.DensityUtils;
import com.obvivex.utils.ScreenUtils;
import com.obvivex.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailInfoActivity extends BaseTabActivity implements View.OnClickListener{

	RelativeLayout  stickyLayout;
	CircleInfo      circleInfo;
	TextView        publishText;
	
	public CustomListView postListView;
	private PostAdapter   postAdapter;
	
	View    memberHeadView;
	private View            memberContentView;
	
	RelativeLayout suspensionHeader;
	private View   actionBarView;
	ImageView       circleImage;
	ImageView       backgroundImage;
	TextView        circleNameText;
	TextView        contentText;
	Button          cardButton;
	TextView        focusText;
	TextView        releaseText;
	private TextView sentTopicText;
	
	private LinearLayout tabLayout;
	private Button  hotButton;
	private Button  allButton;
	boolean isLoadingPosts;
	
	TextView     exitText;
	
	/**
	 * The tab the indicator lines sit under. updateTabState compares the new index against it to
	 * choose the slide direction.
	 */
	private int          currentTabIndex = 0;


	private Button			stickyHotButton;
	private Button          stickyAllButton;
	
	private ImageView       bottomLine;
	private ImageView       stickyBottomLine;
	private int             bottomLineWidth;
	
	private int halfScreenWidth;


	/**
	 * The tab whose posts reloadCurrentPosts requests. It is changed by tab clicks and reset to 0
	 * after a post is sent.
	 */
	int selectedTab  = 0;
	
	//0 represent all,1 represent hot post
	int allPageIndex = 0;
	/**
	 * Per-tab page counters sent as pageIndex. onActivityResult resets allPageIndex to 0.
	 */
	int hotPageIndex = 0;
	
	List allPostList = new ArrayList();
	List hotPostList = new ArrayList();
	
	boolean isLoadingMore;
	
	private String circleId;
	
	//this customListView header height
	private int headerHeight;
	
	
	/**
	 * Created on the main thread, so TabSwitchRunnable runs there after the click handler returns.
	 */
	private Handler handler = new Handler();
	
	/**
	 * request circle post lists
	 * type 1 represent hot ,0 represent all
	 * @param type
	 */
	private void  loadPosts(int type){
		// Type 0 uses the all-tab counter, and any other type uses the hot-tab counter.
		int pageIndex = 0;
		if(type==0)
			pageIndex = allPageIndex;
		else
			pageIndex = hotPageIndex;
		RequestParams params = new RequestParams();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", 10);
		params.put("type", type);
		params.put("circleId", circleId);
		// The callback is also given type, which tells it which tab the response belongs to.
		HttpUtils.getWithOptions(getContext(),"http://api.service.example:8088/api/Circle/GetCirclePostList",params, JsonParser.getParser(), new PostListCallback(this,type),HttpOptions.create(false));
	}
	
	void showPosts(List list){
		postAdapter.setData(list, true);
	}
	
	/**
	 * Wires the all and hot header buttons to tabs 0 and 1 and adds this view as a list header.
	 * initView calls it after initHeaderView, so this header comes after the member head view.
	 */
	private void initTabHeader(View listHeaderView){
        
		focusText   = (TextView) listHeaderView.findViewById(R.id.tv_focus);
		releaseText = (TextView) listHeaderView.findViewById(R.id.tv_release);
		publishText = (TextView) listHeaderView.findViewById(R.id.tv_publish);
		
		tabLayout   = (LinearLayout) listHeaderView.findViewById(R.id.tab_ll);
		
		allButton   = (Button)listHeaderView.findViewById(R.id.btn_all);
		hotButton   = (Button)listHeaderView.findViewById(R.id.btn_hot);
		allButton.setOnClickListener(new TabClickListener(0));
		hotButton.setOnClickListener(new TabClickListener(1));
		postListView.addHeaderView(listHeaderView);
		
	}
	
	/**
	 * Finds the circle image, background, name, content and send-topic views in the member head.
	 * The send-topic tap is routed to this activity's onClick.
	 */
	private void initHeaderView(View head){
		actionBarView  = head.findViewById(R.id.action_bar);
		circleImage    = (CircleImageView) head.findViewById(R.id.img);
		backgroundImage= (ImageView) head.findViewById(R.id.image_bg);
		circleNameText = (TextView) head.findViewById(R.id.circle);
		contentText    =(TextView) head.findViewById(R.id.content);
		sentTopicText  = (TextView) head.findViewById(R.id.tv_sent_topic);
		sentTopicText.setOnClickListener(this);
		postListView.addHeaderView(head);
	}
	
	/**
	 * update tab state
	 * @param index tab index to switch to
	 */
	private void updateTabState(int index){
		Animation animation = null;
		switch (index) {
		case 0:
			if(currentTabIndex==1){
				//current tab is hot tab,to animation from hot tab to all tab
				animation = new TranslateAnimation(halfScreenWidth,0,0,0);
				hotButton.setTextColor(getResources().getColor(R.color.color_7));
				//and change sticky hot text color
				stickyHotButton.setTextColor(getResources().getColor(R.color.color_7));
			}
			allButton.setTextColor(getResources().getColor(R.color.color_1));
			stickyAllButton.setTextColor(getResources().getColor(R.color.color_1));
			break;
		case 1:
			if(currentTabIndex==0){
				//current index is all ,and to switch tab from all to hot 
				animation = new TranslateAnimation(0,halfScreenWidth,0,0); 
				allButton.setTextColor(getResources().getColor(R.color.color_7));
				stickyAllButton.setTextColor(getResources().getColor(R.color.color_7));
			}
			hotButton.setTextColor(getResources().getColor(R.color.color_1));
			stickyHotButton.setTextColor(getResources().getColor(R.color.color_1));
			break;
		default:
			break;
		}
		
		
		// Updated after the switch, so the checks above compare against the tab being left.
		currentTabIndex = index;
		if(animation!=null){
			// fillAfter keeps the line at its end offset once the animation stops. The same
			// Animation object drives both lines, so they stay in step.
			animation.setFillAfter(true);
			animation.setDuration(300);  
			//start animation
			bottomLine.startAnimation(animation);
			stickyBottomLine.startAnimation(animation);
		}
	}
	
	/**
	 * Calls updateTabState(0), which touches allButton, so initTabHeader must run before this.
	 */
	private void initStickyTabs(){
		stickyLayout  =(RelativeLayout) findViewById(R.id.s_layout);
		stickyBottomLine = (ImageView) findViewById(R.id.s_iv_bottom_line);
		
		stickyHotButton  = (Button) findViewById(R.id.s_btn_hot);
	   
		stickyAllButton  = (Button) findViewById(R.id.s_btn_all);
		stickyAllButton.setOnClickListener(new TabClickListener(0));
		stickyHotButton.setOnClickListener(new TabClickListener(1));
		
		updateTabState(0);
	}
	
	
	
	
	/**
	 * Shared by the header and sticky buttons. A click on the already selected tab does nothing.
	 */
	public class TabClickListener implements android.view.View.OnClickListener{
		
		private int tabIndex = 0;
		
		public TabClickListener(int index) {
			tabIndex = index;
		}

		@Override
		public void onClick(View v) {
          if(selectedTab!=tabIndex){
        	  //to switch tab index
        	  selectedTab = tabIndex;
        	  updateTabState(selectedTab);
        	  // The tab-switch work is queued on the handler, not run inside the click.
        	  handler.post(new TabSwitchRunnable(CircleDetailInfoActivity.this));
          }
		}
	}
	
	/**
	 * Sets circleId from the "id" extra. Pull-to-refresh is turned off and load-more is turned on.
	 * This runs before loadAllPostLists in initView, so those requests carry the id.
	 */
	private void initListView(){
		circleId    = getIntent().getStringExtra("id");
		postListView.setPullRefreshEnable(false);
		postListView.setPullLoadEnable(true);
		postAdapter = new PostAdapter(this);
		postListView.setAdapter(postAdapter);
		postListView.setOnRefreshEventListener(new PostRefreshListener(this));
	    postListView.setOnScrollListener(new PostScrollListener(this));
	}
	
    

	
	private void initTabIndicator(){
		
		//initialize bottom line
		bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
		
		// The line is a sixth of the screen wide, with a left margin of the same size. On a 1080
		// px screen it spans 180–360, centered at 270, the middle of the left half. Shifted by
		// 540, it spans 720–900, centered at 810, the middle of the right half.
		bottomLineWidth = ScreenUtils.getScreenWidth(this)/6;
		
		// The line is 2 dp high, converted to pixels for this device.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bottomLineWidth,DensityUtils.dpToPx(getContext(), 2));
		params.setMargins(bottomLineWidth, 0, 0, 0);

		bottomLine.setLayoutParams(params);
		//set stickyBottomLine margins
		stickyBottomLine.setLayoutParams(params);
		
		halfScreenWidth = ScreenUtils.getScreenWidth(this)/2;
	}
	
	/**
	 * request to create circle
	 */
	final void createCircle(){
		RequestParams params = new RequestParams(false);
		params.put("circleId", getIntent().getStringExtra("id"));
		HttpUtils.get(getContext(), "http://api.service.example:8088/api/Circle/CreateCircle", params, JsonParser.getParser(), new CreateCircleCallback(this));
	}
	
	/**
	 * request to exit circle
	 */
	final void backCircle(){
		RequestParams params = new RequestParams(false);
		params.put("circleId", getIntent().getStringExtra("id"));
		HttpUtils.get(getContext(), "http://api.service.example:8088/api/Circle/BackCircle", params, JsonParser.getParser(), new BackCircleCallback(this));

	}


	
	final void requestSign(){
		RequestParams params = new RequestParams(false);
		params.put("circleId", getIntent().getStringExtra("id"));
		HttpUtils.get(getContext(), "http://api.service.example:8088/api/Circle/GetCircleSign", params, JsonParser.getParser(), new CircleSignCallback(this));
	}
	
	/**
	 * request circle detail data
	 */
	private void loadCircleDetail(){
		// The loading dialog is shown before the request is sent.
		showLoadingDialog();
		RequestParams params = new RequestParams(false);
		params.put("id", getIntent().getStringExtra("id"));
		HttpUtils.getWithOptions(getContext(), "http://api.service.example:8088/api/Circle/GetCircleDetail/", params, JsonParser.getParser(), new CircleDetailCallback(this), HttpOptions.create(false));
	}
	
	/**
	 * Requests both tabs with their current page indexes, which are both 0 on first load.
	 */
	private void loadAllPostLists(){
		loadPosts(0);
		loadPosts(1);
	}
	
	
	@Override
	public boolean canSlideBack() {
		return true;
	}
	
	@Override
	public void onLoadData() {
		super.onLoadData();
        
		//to request detail info
		loadCircleDetail();
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_circle_detail;
	}
	
	@Override
	public void initView() {
		// The order of the steps below matters: the headers must exist before initStickyTabs
		// recolors their buttons, and initListView must set circleId before loadAllPostLists.
		postListView = (CustomListView)findViewById(R.id.listview);
		suspensionHeader = (RelativeLayout) findViewById(R.id.suspension_header);
		memberHeadView = LayoutInflater.from(this).inflate(R.layout.member_head_view, null, false);
		memberContentView = LayoutInflater.from(this).inflate(R.layout.member_content_view, null,false);
		// statusLayout is found in the tab header view, not in the activity layout.
		statusLayout =(LinearLayout) memberContentView.findViewById(R.id.ll_status);
		
		initHeaderView(memberHeadView);
		initTabHeader(memberContentView);
		cardButton = (Button) memberHeadView.findViewById(R.id.btn_card);
		cardButton.setOnClickListener(new CardClickListener(this));
		
		exitText       = (TextView) findViewById(R.id.tv_exit);
		exitText.setOnClickListener(new ExitClickListener(this));
		initStickyTabs();
		
		
		initTabIndicator();
		
		initListView();
		
		
		loadAllPostLists();
	  
	}
	
	public static String sharedCircleId;


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the send-topic launch in onClick. After a successful send, the
		// all tab is selected from page 0 and reloaded.
		if(resultCode == RESULT_OK && requestCode == 1){
			//send post success ,to refresh post list
			selectedTab = 0;
			updateTabState(selectedTab);
			allPageIndex = 0;
			reloadCurrentPosts();

		}
	}
	
	@Override
	public void onClick(View v) {
		// The send-topic case is wired in initHeaderView.
		switch (v.getId()) {
		case R.id.refresh_img:
			//refresh all data
		    showLoading(getString(R.string.freshing));
		    loadCircleDetail();
		  	reloadCurrentPosts();
			break;
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.serch_for_circle:
			showToast("搜索");
			break;
		case R.id.tv_sent_topic:
			//send topic 
			Intent sentIntent = new Intent(getContext(), SendPostActivity.class);
			// Uses circleInfo, so it must already hold the loaded circle detail when the user
			// taps.
			sentIntent.putExtra("id", circleInfo.getId());
			sentIntent.putExtra("name", circleInfo.getName());
			sentIntent.putExtra("img", circleInfo.getImage());
			// The count is passed as a String, not as a number.
			sentIntent.putExtra("count", String.valueOf(circleInfo.getCount()));
			startActivityForResult(sentIntent,1);
			break;
		}
	}
    
    private LinearLayout statusLayout;
	
	
    /**
     * reload current tab post lists
	 */
	public void reloadCurrentPosts() {
		int pageIndex = 0;
		if(selectedTab==0)
			pageIndex = allPageIndex;
		else
			pageIndex =  hotPageIndex;
		
		RequestParams params = new RequestParams();
		params.put("pageIndex",pageIndex);
		params.put("pageSize",10);
		params.put("type",selectedTab);
		params.put("circleId",circleId);
		HttpUtils.getWithOptions(getContext(), "http://api.service.example:8088/api/Circle/GetCirclePostList", params, JsonParser.getParser(), new PostsCallback(this),HttpOptions.create(false));
	}
	
   /**
    * initialize action bar 
    */
	@Override
	protected void onCreate(@Nullable Bundle arg0) {
		super.onCreate(arg0);
		//initialize the ActionBar
		ActionBar actionBar = getSupportActionBar();
		actionBar.f(true);
		actionBar.e(false);
		actionBar.a(false);
		actionBar.d(false);
		View contentView = inflateView(R.layout.layout_circle_detail_actionbar);
		// The inflated action bar layout is made to fill the whole bar.
		actionBar.setCustomView(contentView,new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		setCustomView(contentView);
		actionBar.c();
	}
	

	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		//to initialize suspensionHeader height;
		if(hasFocus)
			headerHeight = memberHeadView.getHeight();
		super.onWindowFocusChanged(hasFocus);
	}

	
	
}
