/*
 * Displays one activity's details above a paged comment list, and lets the user share, follow,
 * enroll, comment, vote or open related screens. LoadingData reads the Id and Type extras and
 * requests the details and the first comment page through AsyncManager. handleMessage then reacts
 * to the result messages by msg.what and fills the header from the models it stores in fields.
 * Click handlers and onActivityResult read those stored models and start further tasks, whose
 * results come back through handleMessage. The comment paging cursor lives in mPostComment:
 * pull-to-refresh resets it to zero, and each non-empty comment page advances it.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chat.hx.activity.ChatActivity;
import com.chat.hx.base.DemoHXSDKHelper;
import com.chat.hx.db.UserDao;
import com.chat.hx.domain.User;
import com.obvivex.active.adapter.CommentAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.BaseDialog;
import com.obvivex.active.base.Constants;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.ActiveBaseInfo;
import com.obvivex.active.model.ActivieListModel;
import com.obvivex.active.model.CommentList;
import com.obvivex.active.model.CommentModel;
import com.obvivex.active.model.DetailInfo;
import com.obvivex.active.model.NoticeList;
import com.obvivex.active.model.PostCommentList;
import com.obvivex.active.model.PostCommentModel;
import com.obvivex.active.popu.QR_Window;
import com.obvivex.active.popu.SharePopWindow;
import com.obvivex.active.response.ActivieInfoRes;
import com.obvivex.active.response.CommentListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own Handler.Callback, so every task result lands in handleMessage. It is also the
 * single OnClickListener, so every clickable view is routed by id through onClick.
 */
public class ActivieInfoActivity extends BaseActivity implements Handler.Callback , View.OnClickListener{
	private RelativeLayout mBtn_enorlls , mPhotoWallRL , surport_RL, vote_RL ;
	private RelativeLayout mBtn_foucs ;
	private RelativeLayout mBtn_comment ;
	public DetailInfo mDetailInfo ;
	public List<ActivieListModel> mActiveLists ;
	public List<NoticeList> mNoticeLists ;
	public CommentModel mCommentModels ;
	private RelativeLayout back,mBackground;
	private ImageView mMore ,mFocusImg ,vote_iv;
    private TextView mCommentToatal;
	private TextView  surport_tv ,vote_tv,mTvFocus;
	private TextView mFocusCount;
	private TextView  mEnrollTv , blong_school;
    private TextView mActiveStatus; //活动状态
    private TextView regist_over; //活动报名截止时间
	private ImageView mBanner; //活动banner
	private TextView mActivetitle; //活动标题
	private TextView mSponsorActive; //活动发起人
	private TextView mAddressActive; //活动地址
	private TextView mStartTimeActive; //活动开始时间
	private TextView mRegisterActive; //已报名人数
	private TextView mActivieMoney; //活动费用
	private TextView mActivieLimite; //活动人数限制
	private TextView mReadCount ;
	private WebView mActivieContent; //活动内容详情
	private TextView mActivieOver;
	private PullToRefreshLayout refresh_view;
	private RefreshAndLoadListView mListView;
	private View mHeader , mBackgroundAll;
	private PostCommentList mPostComment;
	private List<CommentList> mList; 
	private CommentAdapter mAdapter;
	public ActiveBaseInfo mActiveBaseInfo ;
	private SharePopWindow mSharePopWindow;
	private  QR_Window  mQR_Window;
	private String mShareStr;
	/**
	 * Request codes for the comment, profile-edit and vote screens; they differ so
	 * onActivityResult can tell which screen returned.
	 */
	private int COMMENTBACK = 3 ;
	private int GOTOMODIFY  = 4;
	private int GOTOVOTE = 5;
	/**
	 * Holds the error code string from the last failed enrollment message, checked in case 2921.
	 */
	private String  Code ;
	/**
	 * Activity id from the "Id" extra, -1 when absent; used for detail, comment, photo-wall and
	 * share requests.
	 */
	private int mId ;
	private int mDataCount ; 
	/**
	 * Set from the "Type" extra in LoadingData with a default of -1; it picks which detail task
	 * runs and which photo-wall height initHeader applies.
	 */
	private int Type;
	private View mCommentView ;
	/**
	 * Builds the views, the comment adapter, the share popup and the refresh listener without
	 * touching detail data. The share, vote, support, photo-wall and sponsor listeners are
	 * attached later in case 285, once the details arrive.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);
		// Inflated once and reused as the empty-comments footer, so case 104 adds and removes the
		// same instance.
		mCommentView  = mInflater.inflate(R.layout.no_comment, null);
		 mList = new ArrayList<CommentList>();
		 mMore = (ImageView) findViewById(R.id.share);
		 mFocusImg = (ImageView) findViewById(R.id.dfd);
		 mEnrollTv = (TextView) findViewById(R.id.enrollTv);
		 mBackgroundAll = (View)findViewById(R.id.moreView);
		 mListView = (RefreshAndLoadListView) findViewById(R.id.listView);
		 refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		 initHeader();
		 // The adapter shares mList, so case 104 mutates that list and notifies the adapter
		 // instead of building a new one. Here Type is read with a default of 0, while the field
		 // uses -1.
		 mAdapter = new CommentAdapter(this, mList, getIntent().getIntExtra("Type", 0));
		 mListView.setAdapter(mAdapter);
         // Each popup callback dismisses the popup first. The QR option shows mQR_Window centered
         // and reveals mBackground, which the QR window's dismiss listener from case 285 hides
         // again.
         mSharePopWindow = new SharePopWindow(this) {
			@Override
			public void shareListener() {
				mSharePopWindow.dismiss();
				showShare();
			}
            
			@Override
			public void twoCodeListener() {
				mSharePopWindow.dismiss();
				mQR_Window.showAtLocation(mTvFocus, Gravity.CENTER, 0, 0);
				mBackground.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void contactListener() {
				mSharePopWindow.dismiss();
				showToast("敬请期待");
			}
		  };
		  // Accounts whose stored RoleId equals Constants.ROLEID see only the contact option;
		  // every other account sees share and QR code but not contact.
		  if(PreferenceUtils.getBaseInfo().getInt("RoleId", 0)==Constants.ROLEID){
			 mSharePopWindow.share.setVisibility(View.GONE);
			 mSharePopWindow.twoCode.setVisibility(View.GONE);
			 mSharePopWindow.contact.setVisibility(View.VISIBLE);
		  }else{
			 mSharePopWindow.share.setVisibility(View.VISIBLE);
			 mSharePopWindow.twoCode.setVisibility(View.VISIBLE);
			 mSharePopWindow.contact.setVisibility(View.GONE);
		  }
		  
		    /** 返回 */
		    back = (RelativeLayout) findViewById(R.id.back);
		    mBtn_enorlls = (RelativeLayout) findViewById(R.id.btn_enorlls);
		    mBtn_enorlls.setOnClickListener(this);
		    mBtn_foucs = (RelativeLayout) findViewById(R.id.btn_foucs);
		    mBtn_comment = (RelativeLayout) findViewById(R.id.btn_comment);
		    mBtn_foucs.setOnClickListener(this);
		    mBtn_comment.setOnClickListener(this);
		    mTvFocus = (TextView) findViewById(R.id.tvFocus);
		    mBackground = (RelativeLayout) findViewById(R.id.background);
		    // Pull-down resets PageId to 0 and reloads both the details and the first comment
		    // page. Pull-up reuses the current PageId, which case 104 advanced to the server's
		    // start index.
		    refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
				
				@Override
				public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				    mPostComment.PageId =  0;	
					AsyncManager.startActivieInfoTask(ActivieInfoActivity.this,mId);
					AsyncManager.getCommentListTask(ActivieInfoActivity.this, mPostComment);
				}
				
				@Override
				public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
					AsyncManager.getCommentListTask(ActivieInfoActivity.this, mPostComment);
				}
			});
		  
	}
	
    /**
     *  初始化HeadView
     */
	private void initHeader() {
		// Header views are looked up inside mHeader rather than the activity layout, because the
		// header is added to the list.
		mHeader = mInflater.inflate(R.layout.activity_activie_info_head, null);
		mBanner = (ImageView) mHeader.findViewById(R.id.banner);
		// Banner height is 0.55625 of the screen width; for example, width 1080 gives (int)600.75
		// = 600.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ObvivexApplication.getInstance().width, (int) (ObvivexApplication
						.getInstance().width * 0.55625));
		mBanner.setLayoutParams(params);
		mActivetitle = (TextView) mHeader.findViewById(R.id.activetitle);
		mSponsorActive = (TextView) mHeader.findViewById(R.id.sponsorActive);
		mSponsorActive.setTextColor(ContextUtil.createSelector(this, R.color.gray, R.color.blue));
		mAddressActive = (TextView) mHeader.findViewById(R.id.addressActive);
		mStartTimeActive = (TextView) mHeader.findViewById(R.id.startTimeActive);
		mRegisterActive = (TextView) mHeader.findViewById(R.id.registerActive);
		mActiveStatus = (TextView) mHeader.findViewById(R.id.activeStatus);
		mActivieMoney = (TextView) mHeader.findViewById(R.id.activieMoney);
		mActivieOver = (TextView) mHeader.findViewById(R.id.activieOver);
		mActivieLimite = (TextView) mHeader.findViewById(R.id.activieLimite);
		mActivieContent = (WebView) mHeader.findViewById(R.id.activieContent);
		mReadCount = (TextView) mHeader.findViewById(R.id.readCount);
		mFocusCount= (TextView) mHeader.findViewById(R.id.focusCount);
		regist_over = (TextView) mHeader.findViewById(R.id.regist_over);
	    blong_school = (TextView) mHeader.findViewById(R.id.blong_school);
	    surport_RL = (RelativeLayout) mHeader.findViewById(R.id.surport_RL);
	    surport_tv = (TextView) mHeader.findViewById(R.id.surport_tv);
	    vote_iv = (ImageView) mHeader.findViewById(R.id.vote_iv);
	    vote_tv = (TextView) mHeader.findViewById(R.id.vote_tv);
	    vote_RL = (RelativeLayout) mHeader.findViewById(R.id.vote_RL);
	    mCommentToatal =(TextView) mHeader.findViewById(R.id.commentToatal);
	    mPhotoWallRL = (RelativeLayout) mHeader.findViewById(R.id.photoWallRL);
	    // Type 为 1 时照片墙区域为正方形
	    if(Type==1){
	    	// Either branch replaces the banner params with a width-by-width square. Only the
	    	// photo wall's height differs: full width for Type 1, and 0.55625 of the width
	    	// otherwise.
	    	LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(ObvivexApplication.getInstance().width, ObvivexApplication.getInstance().width);
	    	RelativeLayout.LayoutParams pparamss = new RelativeLayout.LayoutParams(ObvivexApplication.getInstance().width, ObvivexApplication.getInstance().width);
	    	mPhotoWallRL.setLayoutParams(paramss);
	    	mBanner.setLayoutParams(pparamss);
	    }else{
	    	LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(ObvivexApplication.getInstance().width, (int)(ObvivexApplication.getInstance().width * 0.55625));
	    	RelativeLayout.LayoutParams pparamss = new RelativeLayout.LayoutParams(ObvivexApplication.getInstance().width, ObvivexApplication.getInstance().width);
	    	mPhotoWallRL.setLayoutParams(mparams);
	    	mBanner.setLayoutParams(pparamss);
	    }
		mListView.addHeaderView(mHeader);
	}

	@Override
	public void LoadingData() {
		 mId = getIntent().getIntExtra("Id", -1);
		 Type = getIntent().getIntExtra("Type", -1);
		 // Constants.PERSONAL_ACTIVE selects the talent detail task and every other type uses the
		 // general one; both report back to handleMessage.
		 if(Type == Constants.PERSONAL_ACTIVE){
			 AsyncManager.startTalentActivieInfoTask(this, mId); 
		 }else{
			 AsyncManager.startActivieInfoTask(this, mId); 
		 }
		// This request object is created once and reused for every later page. It fetches 20 rows
		// per page for ToId equal to the activity id, with Type 1 and PageId starting at 0.
		mPostComment = new PostCommentList();
		mPostComment.PageId = 0;
		mPostComment.Row = 20;
		mPostComment.ToId = mId ;
		mPostComment.Type = 1;
		AsyncManager.getCommentListTask(this, mPostComment);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_activie_info;
	}
	
	/**
	 * Fills a one-key share from the loaded details and the link built in case 285, so it relies
	 * on case 285 having run.
	 */
	private void showShare(){
	    ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize(); 
		oks.setTitle(mActiveBaseInfo.mTitle);
		oks.setTitleUrl(mShareStr);
		String title;
		// When the school name equals the "others" string, only the user name fills the publisher
		// text and the second argument is empty. Otherwise the text uses the school name, then the
		// user name.
		if(getString(R.string.others).equals(mActiveBaseInfo.mSchoolName)){
			title = getString(R.string.this_publish_by, mActiveBaseInfo.mUserName ,"");
		}else{
			title = getString(R.string.this_publish_by, mActiveBaseInfo.mSchoolName ,mActiveBaseInfo.mUserName);
		}
		oks.setText(title);
		// An empty image url falls back to Constants.SHARE_DEFULT_IMAGE, matching the banner
		// fallback in initBaseData.
		if(StringUtil.isNull(mActiveBaseInfo.mImgUrl)){
			oks.setImageUrl(Constants.SHARE_DEFULT_IMAGE);
		}else{
		    oks.setImageUrl(mActiveBaseInfo.mImgUrl);
		}
		oks.setUrl(mShareStr);
		oks.setComment("好啊");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("www.activeshare.example");
	
		oks.show(this);
	}

	/**
	 * Returns true for every message, marking each as handled whether or not a case matches.
	 */
	@Override
	public boolean handleMessage( Message msg) {
		switch (msg.what) {
		  case 30: {  //与发起人聊天
			  dismissProgressDialog();
			  // Builds a chat contact from the sponsor fields, using the activity image as avatar
			  // and mHxUm as the username.
			  User user = new User();
			  user.setAvatar(mActiveBaseInfo.mImgUrl);
			  user.setNick(mActiveBaseInfo.mUserName);
			  user.setUsername(mActiveBaseInfo.mHxUm);
			  UserDao userDao = new UserDao(getApplicationContext());
			  Map<String, User> localUsers = ObvivexApplication.getInstance().getNewContactList();
			  // Saves to the database and the in-memory contact map only when the map lacks that
			  // username, so repeated chats add no duplicate contact.
			  if(!localUsers.containsKey(mActiveBaseInfo.mHxUm)){
				  userDao.saveNewContact(user);
				  localUsers.put(mActiveBaseInfo.mHxUm, user);
			  }
			  Bundle bundle1 = new Bundle();
			  bundle1.putString("userId", String.valueOf(mActiveBaseInfo.mHxUm));
			  ContextUtil.alterActivity(this, ChatActivity.class, bundle1);
			  break ;
		  }
		  case 2664:  //报名成功
			  dismissProgressDialog();
			  showToast(getString(R.string.register_success));
			  mEnrollTv.setText(getString(R.string.had_register));
			  mBtn_enorlls.setEnabled(false);
			  mBtn_enorlls.setBackgroundColor(getResources().getColor(R.color.gray));
			  // Increments the joined count locally instead of reloading, so 12 becomes 13 in the
			  // joinIn text.
			  mActiveBaseInfo.mHasPeople ++;
			  mRegisterActive.setText(getResources().getString(R.string.joinIn, mActiveBaseInfo.mHasPeople));
			  break ;
		   // Cases 47 and 50 both just close the progress dialog and toast whatever msg.obj holds.
		   case 47 : 
			    dismissProgressDialog();
			    showToast(msg.obj);
			    break ;
		   case 50 : 
			    dismissProgressDialog();
			    showToast(msg.obj);
			    break ;
		  case 2921 :  //报名错误
		       	dismissProgressDialog();
			    Code = (String)msg.obj;
				// Two specific codes open a confirm dialog whose OK button starts
				// ModifySelfInfoActivity with GOTOMODIFY, so onActivityResult can retry enrollment
				// on return. The two dialogs differ only in message string and last argument; any
				// other code is toasted.
				if("7777".equals(Code)){
					new BaseDialog(this, getString(R.string.prompt), getString(R.string.info_no_complete), false, 3) {
		        		
		        		@Override
		        		public void okListener() {
		            		this.dismiss();
		        			ContextUtil.alterActivityForResult(ActivieInfoActivity.this , ModifySelfInfoActivity.class,null,GOTOMODIFY);
		        		}
		        		
		        		@Override
		        		public void cancelListener() {
		        			this.dismiss();
		        		}
		        		
		        		@Override
		        		public boolean hasOkBt() {
		        			return true;
		        		}
		        		
		        		@Override
		        		public boolean hasCancelBt() {
		        			return true;
		        		}
		        	}.show();
				}else if("6666".equals(Code)){
					new BaseDialog(this, getString(R.string.prompt), getString(R.string.notice_school), false, 4) {
		        		
		        		@Override
		        		public void okListener() {
		            		this.dismiss();
		            		ContextUtil.alterActivityForResult(ActivieInfoActivity.this , ModifySelfInfoActivity.class,null,GOTOMODIFY);
		        		}
		        		
		        		@Override
		        		public void cancelListener() {
		        			this.dismiss();
		        		}
		        		
		        		@Override
		        		public boolean hasOkBt() {
		        			return true;
		        		}
		        		
		        		@Override
		        		public boolean hasCancelBt() {
		        			return true;
		        		}
		        	}.show();
				}else{
					showToast(msg.obj);
				}
			    break ;
		   case 285 :  //获取活动详情成功
			    // Hides mBackgroundAll and shows the share button now that detail data exists to
			    // act on.
			    mBackgroundAll.setVisibility(View.GONE);
			    mMore.setVisibility(View.VISIBLE);
			    mMore.setOnClickListener(this);
			    vote_RL.setOnClickListener(this);
			    surport_RL.setOnClickListener(this);
			    mPhotoWallRL.setOnClickListener(this);
			    // The response model is split into five fields that initBaseData, showShare and
			    // the click handlers read later.
			    ActivieInfoRes ress  = (ActivieInfoRes)msg.obj;
			    mActiveBaseInfo = ress.model.mActiveBaseInfo ;
			    mDetailInfo =  ress.model.mDetailInfo ;
			    mCommentModels = ress.model.mCommentModel;
			    mNoticeLists = ress.model.mNoticeLists ;
			    mActiveLists = ress.model.mActiveLists ;
			    initBaseData();
			    mSponsorActive.setOnClickListener(this);
			    // The share link is the share path with the id, then a query of 1001 followed by
			    // the id again, so id 42 ends in "42?100142". The same string feeds both showShare
			    // and the QR window.
			    StringBuffer sb = new StringBuffer();
			    sb.append("http://www.activeshare.example/share/active/").append(mId).append("?").append(1001).append(mId);
			    mShareStr = sb.toString();
			    // A new QR window is built on each successful load, and its dismiss listener hides
			    // mBackground again.
			    mQR_Window = new QR_Window(ActivieInfoActivity.this,sb.toString());
			    mQR_Window.setOnDismissListener(new PopupWindow.OnDismissListener() {
					
					@Override
					public void onDismiss() {
						mBackground.setVisibility(View.GONE);
					}
				});
			    break ;
		   case 51 :  //关注成功
			    dismissProgressDialog();
			    // The payload is an Integer. A value of 1 marks the activity followed and raises
			    // the count; any other value unfollows and lowers it, keeping mIsAbout, the icon
			    // and the label in step.
			    int code = ((Integer)msg.obj).intValue();
			    if(code==1){
			    	mActiveBaseInfo.mAboutNum ++;
			    	showToast(getString(R.string.about_success));
			    	mFocusImg.setImageResource(R.mipmap.focus_detail_solid);
			    	mFocusCount.setText(getResources().getString(R.string.focusCount, mActiveBaseInfo.mAboutNum));
			    	mTvFocus.setText(getString(R.string.had_abouting)); 
			    	mActiveBaseInfo.mIsAbout = true ;
			    }else{
			    	mActiveBaseInfo.mAboutNum--;
			    	mFocusImg.setImageResource(R.mipmap.focus_detail);
			    	mFocusCount.setText(getResources().getString(R.string.focusCount, mActiveBaseInfo.mAboutNum));
			    	mTvFocus.setText(getString(R.string.not_focus)); 
			    	mActiveBaseInfo.mIsAbout = false ;
			    }
			    break ;
		  case 101 :     //评论成功
			    dismissProgressDialog();
				// Requests the comment list again with mPostComment as it currently stands.
				AsyncManager.getCommentListTask(this, mPostComment);
			    break ;
		  // Case 100 closes the dialog and toasts the text in msg.obj.
		  case 100 :
			    dismissProgressDialog();
				showToast(msg.obj); 
				break ;
		  case 104 :  //获取评论列表成功
			    // A PageId of 0 means a first page, so old comments are cleared before the new
			    // ones are appended.
			    if(mPostComment.PageId == 0) {
				     mList.clear();
				     mAdapter.notifyDataSetChanged();
			    }
				CommentListRes res = (CommentListRes)msg.obj;
				// A non-empty page is appended, PageId moves to mStartIndex, the empty footer is
				// dropped and the total updates. On an empty page, "no more" is toasted if
				// comments exist, else the empty footer is shown. The footer-count checks keep the
				// footer from being added twice or removed when absent.
				if(ContextUtil.hasItems(res.models)){
					mList.addAll(res.models);
					mAdapter.notifyDataSetChanged();
					mPostComment.PageId = res.mStartIndex;
					if(mListView.getFooterViewsCount()>0)
						mListView.removeFooterView(mCommentView);
				    mCommentToatal.setText(getResources().getString(R.string.commentCount, res.mDataCount));
				}else{
					if(ContextUtil.hasItems(mList)){
						showToast(getString(R.string.no_more_data));
						if(mListView.getFooterViewsCount()>0)
							mListView.removeFooterView(mCommentView);
					}else{
						if(mListView.getFooterViewsCount()==0)
							mListView.addFooterView(mCommentView);
					}
				}
				// Both finish calls run on success and on failure, so the indicator stops
				// whichever gesture started the load.
				refresh_view.loadMoreFinish();
				refresh_view.refreshFinish();
			    break ;
		  case 105:  //获取评论列表失败
			   showToast(msg.obj);
			   refresh_view.loadMoreFinish();
			   refresh_view.refreshFinish();
			   break ;
		  // Case 284 hands msg.obj to reLoadingData.
		  case 284 :  
			   reLoadingData(msg.obj);
			   break ;
		}
		return true;
	}

	/**
	 * Copies the stored models into the header views. Later checks overwrite earlier ones, so
	 * their order decides the final enroll label and button state.
	 */
	private void initBaseData() {
		if(StringUtil.isNull(mActiveBaseInfo.mImgUrl)){
			mBanner.setImageResource(R.drawable.empty_photo);
		}else{
		    ViewFactory.loadImageForUrl(mBanner,mActiveBaseInfo.mImgUrl );
		}
		mSponsorActive.setText(mActiveBaseInfo.mUserName);
		mActivetitle.setText(mActiveBaseInfo.mTitle);
		mAddressActive.setText(getResources().getString(R.string.aciveAddress, mDetailInfo.mAddressStr ,mDetailInfo.mAddressDetail));
		mStartTimeActive.setText(getResources().getString(R.string.aciveStart, mActiveBaseInfo.mStartTime));
		mRegisterActive.setText(getResources().getString(R.string.joinIn, mActiveBaseInfo.mHasPeople));
	
		mFocusCount.setText(getResources().getString(R.string.focusCount, mActiveBaseInfo.mAboutNum));
		mReadCount.setText(getResources().getString(R.string.readcount, mActiveBaseInfo.mReadCount));
		mActivieOver.setText(getResources().getString(R.string.aciveEnd, mActiveBaseInfo.mEndTime));

        regist_over.setText(getResources().getString(R.string.regidter_over, mDetailInfo.mJoinEndTime));
        blong_school.setText(getString(R.string.belog_school, mActiveBaseInfo.mSchoolName));
        // Status 1 shows open registration; statuses 2 and 3 show closed or ended and disable
        // enrollment with a gray button.
        if(mDetailInfo.mActiveStatus ==1){
        	mActiveStatus.setText(getString(R.string.regist_center));
        }else if(mDetailInfo.mActiveStatus ==2){
        	mActiveStatus.setText(getString(R.string.register_over));
        	mEnrollTv.setText(getString(R.string.register_had_over));
        	mBtn_enorlls.setEnabled(false);
        	mBtn_enorlls.setBackgroundColor(getResources().getColor(R.color.gray));
        }else if(mDetailInfo.mActiveStatus ==3){
        	mActiveStatus.setText(getString(R.string.active_over));
        	mEnrollTv.setText(getString(R.string.active_had_over));
        	mBtn_enorlls.setEnabled(false);
        	mBtn_enorlls.setBackgroundColor(getResources().getColor(R.color.gray));
        }
        
       // Being already enrolled replaces whatever label the status set.
       if(mActiveBaseInfo.mIsEnroll){
        	mEnrollTv.setText(getString(R.string.had_register));
        	mBtn_enorlls.setEnabled(false);
        	mBtn_enorlls.setBackgroundColor(getResources().getColor(R.color.gray));
        }
       // Runs after the status and enrollment checks, so any stored RoleId other than 1 ends with
       // the no-register label and a disabled button.
       if(PreferenceUtils.getBaseInfo().getInt("RoleId", -1)!=1){
    	   mEnrollTv.setText(getString(R.string.group_acount_no_register));
    	   mBtn_enorlls.setEnabled(false);
           mBtn_enorlls.setBackgroundColor(getResources().getColor(R.color.gray));
       }

      // A zero fee shows the free text, otherwise the fee is formatted into anyBodyMoney.
      // mMaxPeople works the same way: 0 shows no limit.
      if(mDetailInfo.mMonery==0){
    	  mActivieMoney.setText(getString(R.string.free));
      }else{
          mActivieMoney.setText(getResources().getString(R.string.anyBodyMoney,mDetailInfo.mMonery));
      }
      if(mDetailInfo.mMaxPeople==0){
    	  mActivieLimite.setText(getString(R.string.no_limit));
      }else{
    	  mActivieLimite.setText(getString(R.string.how_many_people,mDetailInfo.mMaxPeople));
      }
      mActivieContent.getSettings().setDefaultFixedFontSize(6);
      // The detail HTML is loaded with a null base URL as utf-8 text.
      mActivieContent.loadDataWithBaseURL(null, mDetailInfo.mActiveDetail ,"text/html" ,"utf-8", null);
      if(mActiveBaseInfo.mIsAbout){
    	  mTvFocus.setText(getString(R.string.had_abouting)); 
    	  mFocusImg.setImageResource(R.mipmap.focus_detail_solid);
      }else{
    	  mTvFocus.setText(getString(R.string.not_focus)); 
    	  mFocusImg.setImageResource(R.mipmap.focus_detail);
      }
      
      // Overrides the focus text for accounts whose RoleId is not 1, leaving the icon as set just
      // above.
      if(PreferenceUtils.getBaseInfo().getInt("RoleId", -1)!=1)
    	  mTvFocus.setText(getString(R.string.no_about)); 
      
      // The vote icon shows only when IsVoteType is 4; onActivityResult can update that value
      // after VoteActivity returns.
      if(mDetailInfo.IsVoteType==4){
    	  vote_iv.setVisibility(View.VISIBLE);
      }else{
    	  vote_iv.setVisibility(View.GONE);
      }
      // The four branches cover every combination of the two flags. With both set, the divider and
      // both panels show; with one set, only its own panel shows; with neither, the divider and
      // both panels are hidden.
      if(mDetailInfo.IsSupportVote && mDetailInfo.IsPlayActive){
    	  //显示投票
    	  findViewById(R.id.lineBorder).setVisibility(View.VISIBLE);
    	  surport_RL.setVisibility(View.VISIBLE);
    	  vote_RL.setVisibility(View.VISIBLE);
      }else if(!mDetailInfo.IsSupportVote && mDetailInfo.IsPlayActive){
    	  //显示表演  
    	  findViewById(R.id.lineBorder).setVisibility(View.VISIBLE);
    	  surport_RL.setVisibility(View.VISIBLE);
    	  vote_RL.setVisibility(View.GONE);
      }else if(mDetailInfo.IsSupportVote && !mDetailInfo.IsPlayActive){
    	  //投票   
    	  findViewById(R.id.lineBorder).setVisibility(View.VISIBLE);
          surport_RL.setVisibility(View.GONE);
    	  vote_RL.setVisibility(View.VISIBLE);
      }else if(!mDetailInfo.IsSupportVote && !mDetailInfo.IsPlayActive){
    	  //普通
    	  findViewById(R.id.lineBorder).setVisibility(View.GONE);
          surport_RL.setVisibility(View.GONE);
          vote_RL.setVisibility(View.GONE);
      }
      surport_tv.setText(getString(R.string.ReportCount, mDetailInfo.ReportCount));
      vote_tv.setText(getString(R.string.VoteCount, mDetailInfo.VoteCount));
	}

	@Override
	public void onClick(View v) {
        // One Bundle is made per click and filled only by the branches that start another screen.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
           case R.id.share :
        	    mSharePopWindow.showPopupWindow(mMore);
        	    break ;
           case R.id.chat :   //与发起人聊天: case 30 opens the chat once logged in
        	    showProgressDialog(getString(R.string.loading));
        	    DemoHXSDKHelper.getInstance().login(this);
        	    break ;
           case R.id.btn_foucs :
        	    //关注 . . .
        	    if(PreferenceUtils.getBaseInfo().getInt("RoleId", -1)==1){
        	    	// The dialog text follows the current state, but the same focus task with
        	    	// argument 1 runs either way; case 51 then applies the returned result.
        	    	if(mActiveBaseInfo.mIsAbout)
				   	    showProgressDialog(getString(R.string.abouting_dimiss));
				    else
				   	    showProgressDialog(getString(R.string.abouting));
        	    	AsyncManager.getFocusTask(ActivieInfoActivity.this, mActiveBaseInfo.mActiveId,1);
       
        	    }else{
        	    	showToast(getString(R.string.group_acount_no_about));
        	    }

				break;
           case R.id.btn_comment :   //评论
	    		startActivityForResult(new Intent(this,CommentActivity.class), COMMENTBACK);
		 	    break;
           case R.id.btn_enorlls:  //报名
        	    // With no external URL, enrollment runs in-app through getSignTask and is answered
        	    // by case 2664 or 2921. Otherwise the URL opens in a browser.
        	    if(StringUtil.isNull(mDetailInfo.mUrl)){
                   showProgressDialog(getString(R.string.registing));
                   AsyncManager.getSignTask(ActivieInfoActivity.this, mActiveBaseInfo.mActiveId);
        	    }else{
        	    	try {
        	    		Intent intent = new Intent();        
						intent.setAction("android.intent.action.VIEW"); 
						Uri content_url = Uri.parse(mDetailInfo.mUrl); 
						intent.setData(content_url); 
						// Targets the stock browser component first. If starting it throws, the
						// catch sends a plain VIEW intent so any handler can open the link.
						intent.setClassName("com.android.browser","com.android.browser.BrowserActivity"); 
						startActivity(intent);
					} catch (Exception e) {
						Intent intent = new Intent();        
						intent.setAction("android.intent.action.VIEW"); 
						Uri content_url = Uri.parse(mDetailInfo.mUrl); 
						intent.setData(content_url); 
						startActivity(intent);
					} 
        	    }
 	    	    break ;
           // The photo wall uses mId from the intent, while support and vote use mActiveId from
           // the loaded details.
           case R.id.photoWallRL :
        	    bundle.putInt("ActiveId", mId);
            	ContextUtil.alterActivity(this, PhotoWallActivity.class, bundle);
        	    break ;
           case R.id.surport_RL :
        	    bundle.putInt("Id", mActiveBaseInfo.mActiveId);
            	ContextUtil.alterActivity(this, ReportActivity.class, bundle);
        	    break ;
           // VoteActivity receives the current vote type and returns through GOTOVOTE, so the type
           // can be refreshed here.
           case R.id.vote_RL :
        	    bundle.putInt("Id", mActiveBaseInfo.mActiveId);
        	    bundle.putInt("IsVoteType", mDetailInfo.IsVoteType);
            	ContextUtil.alterActivityForResult(this, VoteActivity.class, bundle,GOTOVOTE);
        	    break ;
           case R.id.sponsorActive:
       		   // The sponsor's role picks the profile screen. Role 1 opens a personal profile
       		   // keyed "userId", 2 through 6 a group page keyed "Id", and 7 a business page; any
       		   // other role does nothing.
       		   if(mActiveBaseInfo.mRoleId == 1){
    			  bundle.putInt("userId", mActiveBaseInfo.mUserId);
    			  ContextUtil.alterActivity(this, SelfInfoActivity.class,bundle);
    		   }else if(mActiveBaseInfo.mRoleId == 2 ||
    				   mActiveBaseInfo.mRoleId == 3 ||
    				   mActiveBaseInfo.mRoleId == 4     ||
    				   mActiveBaseInfo.mRoleId == 5    ||
    				   mActiveBaseInfo.mRoleId == 6){
    			       bundle.putInt("Id", mActiveBaseInfo.mUserId);
   					   ContextUtil.alterActivity(this, GroupInfoActivity.class,bundle);
    		
    		   }else if(mActiveBaseInfo.mRoleId == 7){
 				      bundle.putInt("Id", mActiveBaseInfo.mUserId);
					  ContextUtil.alterActivity(this, BusinessDetailsActivity.class,bundle);
    		   }
        	    break ;
		}
	}

	/**
	 * Acts only on RESULT_OK returns for the three request codes; anything else falls through
	 * after the super call.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Text returned from CommentActivity is posted as a Type 1 comment on this activity, and
		// case 101 then reloads the comments.
		if(resultCode==RESULT_OK && requestCode == COMMENTBACK){
			String text =  data.getStringExtra("text");
			PostCommentModel ss = new PostCommentModel();
			ss.Content = text ;
			ss.Type = 1;
			ss.ToId = mId ;
			showProgressDialog(getString(R.string.submiting_comment));
			AsyncManager.startCommentTask(this, ss);
		}else if(resultCode==RESULT_OK && requestCode == GOTOMODIFY){
			if(StringUtil.isNull(mDetailInfo.mUrl)){
                showProgressDialog(getString(R.string.registing));
                AsyncManager.getSignTask(ActivieInfoActivity.this, mActiveBaseInfo.mActiveId);
     	    }else{
     	    	Intent intent = new Intent();        
				intent.setAction("android.intent.action.VIEW"); 
				Uri content_url = Uri.parse(mDetailInfo.mUrl); 
				intent.setData(content_url); 
				intent.setClassName("com.android.browser","com.android.browser.BrowserActivity"); 
				try {
					startActivity(intent);
				} catch (Exception e) {
					// Clearing the component turns the explicit browser intent into a generic VIEW
					// intent for the second attempt.
					intent.setComponent(null);
					startActivity(intent);
				}
     	    }
		}else if(resultCode==RESULT_OK && requestCode == GOTOVOTE){
			// When extras come back, only the vote type is updated locally; without them the
			// details are reloaded.
			if(data.getExtras()!=null){
				mDetailInfo.IsVoteType = data.getIntExtra("IsVoteType", 0);
			}else
			   AsyncManager.startActivieInfoTask(this,mId); 
		}
	}
	
	/**
	 * Opened with the my_focus_talent_active title and with details loaded, it returns RESULT_OK
	 * with IsAbout set to the negation of the current mIsAbout. In every other case it uses normal
	 * back behavior.
	 */
	@Override
	public void onBackPressed() {
		if(getString(R.string.my_focus_talent_active).equals(getIntent().getStringExtra("title"))){
			if(mActiveBaseInfo!=null){
				Bundle bundle = new Bundle();
				bundle.putBoolean("IsAbout", !mActiveBaseInfo.mIsAbout);
				setResult(RESULT_OK,new Intent().putExtras(bundle));
				finish();
			}else
			  super.onBackPressed();
		}else{
		      super.onBackPressed();
		}
	}

}
