/*
 * Shows one diary entry and its paged comment list, and lets the user praise, comment on and share
 * it. LoadingData reads the diary id from the intent, starts a detail request and a first
 * comment-page request, and reuses one PostCommentList for every later page. The AsyncManager task
 * results come back as Messages to handleMessage, which fills the header view and grows or resets
 * the comment list. The pull-to-refresh and load-more callbacks, plus a successful comment post,
 * all re-enter the same comment request with a different PageId.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blueware.agent.android.util.OneapmWebViewClient;
import com.obvivex.active.adapter.DiaryCommentListAdapter;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.model.CommentList;
import com.obvivex.active.model.DiaryDetailModel;
import com.obvivex.active.model.PostCommentList;
import com.obvivex.active.model.PostCommentModel;
import com.obvivex.active.response.CommentListRes;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.NetworkCheckUitl;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.view.refresh.PullToRefreshLayout;
import com.obvivex.active.view.refresh.RefreshAndLoadListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the Handler.Callback for its own background requests and as the click listener for the
 * praise, comment and share controls.
 */
public class DiaryDetailActivity extends BaseActivity implements Handler.Callback,View.OnClickListener{
	private RefreshAndLoadListView mListView;
	private TextView mDiary_title,mName,mReadCount,mTime,mParise_tv,mComment_tv;
	private WebView mWebView;
	private DiaryDetailModel model;
	private View head,mNo_comment;
	private RelativeLayout diary_parise,diary_comment,mShare_relativeLayout;
	private LinearLayout mBottom_layout;
	private ImageView diary_parise_iv,comment_divider;
	private String html;
	private List<CommentList> lists;
	private DiaryCommentListAdapter mAdapter;
	/**
	 * told is the diary id from the intent; pageId is the offset sent for the next comment page
	 * and is replaced by the offset each response reports; row is the page size.
	 */
	private int told,pageId = 0,row = 10;
	private SharedPreferences mBaseInfo;
	private PostCommentList mModel;
	/**
	 * Request code used to match the CommentActivity result in onActivityResult.
	 */
	private static int DIARYCOMMENT = 1001;
	private String mText;
	private PullToRefreshLayout refresh_view;
	/** handle覆写
	 * @see com.obvivex.active.base.BaseActivity#handleMessage(android.os.Message)
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			//提示信息
			showToast(msg.obj);
			break;
		case 37469:
			//日记详情
			dismissProgressDialog();
			head.setVisibility(View.VISIBLE);
			// The header stays invisible until this message arrives, so the diary fields and the
			// WebView are filled only once the detail is known.
			model = (DiaryDetailModel) msg.obj;
			initBaseInfo();
			// Click listeners are attached only after model is set, so onClick can read model
			// fields without a null check.
			diary_parise.setOnClickListener(this);
			diary_comment.setOnClickListener(this);
			mShare_relativeLayout.setOnClickListener(this);
			break;
		case 306:
			//提示信息
			showToast(msg.obj);
			break;
		case 37726:
			dismissProgressDialog();
			//提示消息
			showToast(msg.obj);
			break;
		case 104:
			//评论列表
			if(ContextUtil.hasItems(lists)&&pageId == 0){
				lists.clear();
				mAdapter.notifyDataSetChanged();
			}
			CommentListRes res = (CommentListRes) msg.obj;
			List<CommentList> commentLists = res.models;
			if(ContextUtil.hasItems(commentLists)){
				//有数据
				lists.addAll(commentLists);//连续加载
				// The next load-more request continues from this offset; if a response reports 10,
				// the following request sends PageId 10.
				pageId = res.mStartIndex;//记录偏移量
				mAdapter.notifyDataSetChanged();
				// The comment label shows the total count reported by the server, not the number
				// of rows loaded so far.
				mComment_tv.setText(getResources().getString(R.string.priase_num, res.mDataCount));
				if(mListView.getFooterViewsCount()>0){
					mListView.removeFooterView(mNo_comment);
				}
			}else{
			 // An empty page keeps the existing rows when there are some, and shows the no-comment
			 // footer only when the list is still empty.
			 if(ContextUtil.hasItems(lists)){
				 //已有数据，本次无新数据
				 if(mListView.getFooterViewsCount()>0){
						mListView.removeFooterView(mNo_comment);
					}
			 }else{
				if(mListView.getFooterViewsCount()==0){
					mListView.addFooterView(mNo_comment);
					comment_divider.setVisibility(View.VISIBLE);
				}
			 }
			}
			// Both the refresh and load-more indicators are stopped, because this handler cannot
			// tell which gesture started the request.
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 105:
			//获取最新评论列表失败
			showToast(msg.obj);
			refresh_view.refreshFinish();
			refresh_view.loadMoreFinish();
			break;
		case 101:
			//评论成功--请求最新的评论列表
			pageId = 0;
			mModel.PageId = pageId;
			AsyncManager.getCommentListTask(this, mModel);
			showToast("评论成功");
			break;

		default:
			break;
		}
		return true;
	}
	
	
	
	/** 界面数据初始化
	 * @see com.obvivex.active.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化
		ShareSDK.initSDK(this);
		mBaseInfo = PreferenceUtils.getBaseInfo();
		mListView = (RefreshAndLoadListView)findViewById(R.id.listView);
		diary_parise = (RelativeLayout)findViewById(R.id.diary_parise);
		diary_comment = (RelativeLayout)findViewById(R.id.diary_comment);
		mParise_tv = (TextView)findViewById(R.id.diary_parise_tv);
		mComment_tv = (TextView)findViewById(R.id.diary_comment_tv);
		mBottom_layout = (LinearLayout)findViewById(R.id.bottom_layout);
		diary_parise_iv = (ImageView)findViewById(R.id.diary_parise_iv);
		mNo_comment = mInflater.inflate(R.layout.no_comment, null);
		refresh_view = (PullToRefreshLayout)this.findViewById(R.id.refresh_view);//可刷新容器
		//下拉刷新与上拉加载
		refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				 // Refresh restarts from offset 0, which clears the list when the response
				 // arrives.
				 pageId = 0;
				 mModel.PageId = pageId;
				//重新请求一遍最新的数据
				 AsyncManager.getCommentListTask(DiaryDetailActivity.this, mModel);
			}
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				//连续加载数据
				mModel.PageId = pageId;
				AsyncManager.getCommentListTask(DiaryDetailActivity.this, mModel);
			}
		});
		initView();
	}

	/** 加载日记详情和评论列表
	 * @see com.obvivex.active.base.BaseActivity#LoadingData()
	 */
	@Override
	public void LoadingData() {
		//获取智慧日记详情请求
		showProgressDialog(getResources().getString(R.string.loading));
		// A missing "Id" extra leaves told at -1, which is then sent in both requests.
		told = getIntent().getIntExtra("Id", -1);
		lists = new ArrayList<CommentList>();
		AsyncManager.startGetUserDiaryDetailTask(this, told);
		//获取评论列表
	    mModel = new PostCommentList();
		mModel.ToId = told;
		mModel.Type = 12;
		mModel.PageId = pageId;
		mModel.Row = row;
		AsyncManager.getCommentListTask(this,mModel );
	}

	/** 布局Id
	 * @see com.obvivex.active.base.BaseActivity#getLayoutId()
	 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_diarydetail;
	}
	
	/**初始化界面
	 */
     private void initView(){
 	    // The header is INVISIBLE rather than GONE, so it keeps its space in the list before the
 	    // detail arrives.
 	    head =  mInflater.inflate(R.layout.diary_detail_commenthead, null);
 		head.setVisibility(View.INVISIBLE);
 		mShare_relativeLayout = (RelativeLayout)findViewById(R.id.share_relativeLayout);
 		mDiary_title = (TextView)head.findViewById(R.id.diary_title);
 		mName = (TextView)head.findViewById(R.id.name);
 		mReadCount = (TextView)head.findViewById(R.id.readCount);
 		mTime = (TextView)head.findViewById(R.id.time);
 		comment_divider = (ImageView)head.findViewById(R.id.comment_divider);
 		mWebView = (WebView)head.findViewById(R.id.webView);
 		// The adapter is given the lists instance that LoadingData creates; handleMessage changes
 		// that same list in place and then calls notifyDataSetChanged.
 		mAdapter = new DiaryCommentListAdapter(lists, this);
 		mListView.addHeaderView(head);
 		mListView.setAdapter(mAdapter);
 	}


	/** 初始化UI数据
	 */
	private void initBaseInfo(){
		if(model!=null){
			showWebView(model.Content);
			mDiary_title.setText(model.Title);
			mName.setText(model.UserName);
			mReadCount.setText(getResources().getString(R.string.diary_readCount, model.ReadCount));
			// CreateTime is multiplied by a long, 1000L, to turn seconds into milliseconds without
			// int overflow, e.g. 1500000000 seconds becomes 1500000000000 ms.
			mTime.setText(DateUtil.formatDate(new Date(model.CreateTime*1000L), "yyyy/MM/dd HH:mm"));
			mParise_tv.setText(getResources().getString(R.string.priase_num, model.PraiseCount));
			mBottom_layout.setVisibility(View.VISIBLE);
			if(model.IsPraise){
				diary_parise_iv.setImageResource(R.mipmap.praise_after_b);
			}else{
				diary_parise_iv.setImageResource(R.mipmap.hand_img_b);
			}
		}
	}

	private void showWebView(String content){
		html = "<html>"+"<body>"+content+"</body>"+"</html>";
		// The raw content is loaded with a null base URL as UTF-8 HTML, and JavaScript is enabled
		// for it below.
		mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setJavaScriptEnabled(true);
		mWebView.requestFocus();
		// Both client overrides only call their super methods and add no behavior.
		mWebView.setWebViewClient(new OneapmWebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
			
		});
		mWebView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});
	}
     /**
 	 * 分享显示
 	 */
 	private void showShare(){
 		// The shared link is built by appending the diary id to a fixed share path.
 		String url = "http://www.diaryshare.example/share/SpecialDetail/"+told;
 		ShareSDK.initSDK(this);
 		OnekeyShare oks = new OnekeyShare();
 		 //关闭sso授权
 		 oks.disableSSOWhenAuthorize(); 
 		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
 		oks.setTitle(model.Title);
 		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
 		oks.setTitleUrl(url);
 		// text是分享文本，所有平台都需要这个字段
 		oks.setText("本语录由"+getString(R.string.app_name)+"分享");
 		// imageUrl是分享图片的网络地址，无图片时使用默认图片
 		if(StringUtil.isNull(model.ImgUrl)){
 			oks.setImageUrl(Constants.SHARE_DEFULT_IMAGE);
 		}else{
 			oks.setImageUrl(model.ImgUrl);//设置分享图片
 		}
 		//url仅在微信（包括好友和朋友圈）中使用
 		oks.setUrl(url);
 		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
 		oks.setComment("好啊");
 		// site是分享此内容的网站名称，仅在QQ空间使用
 		oks.setSite(getString(R.string.app_name));
 		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
 		oks.setSiteUrl("www.diaryshare.example");
 		//分享界面以对话框的形式显示
 		oks.show(this);
 	}


	
	/**释放内存
	 * @see com.obvivex.active.base.BaseActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK();
		 if (mWebView != null) {
	            //让WebView所在的ViewGroup去除mWebView,  
	            //不然在退出该Activity时,系统还是会保留mWebView,导致下次进入内存泄漏
	            ((ViewGroup)mWebView.getParent()).removeView(mWebView);  
	            mWebView.removeAllViews();  
	            mWebView.destroy();  
	        }  
	}



	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		case R.id.share_relativeLayout:
			//分享界面
			  showShare();
			break;
		case R.id.diary_parise:
			//点赞
			if(NetworkCheckUitl.isOnline(this)){
				// Praise is ignored when offline, and a repeat praise only shows a toast.
				if(model.IsPraise){
					showToast("您已经点过赞了");
				}else{
				    AsyncManager.getPariseTask(this, told, 13);
				    // The flag, icon and count are updated at once, without waiting for the praise
				    // request to finish.
				    model.IsPraise = true;
				    diary_parise_iv.setImageResource(R.mipmap.praise_after_b);
				    // This assumes the praise label holds only a number, e.g. "5" becomes 6, so
				    // the priase_num format must produce bare digits for Integer.valueOf to parse
				    // it.
				    mParise_tv.setText(getString(R.string.priase_num, Integer.valueOf(mParise_tv.getText().toString())+1));
				}
			}
			break;
		case R.id.diary_comment:
			//评论
			ContextUtil.alterActivityForResult(this, CommentActivity.class, null,DIARYCOMMENT);
			break;

		default:
			break;
		}
	}


	/** 评论回调结果处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for this request code is handled, and a result with no extras bundle
		// is skipped.
		if(resultCode==RESULT_OK&&requestCode==DIARYCOMMENT){
			Bundle bundle = data.getExtras();
			if(bundle!=null){
				//提交评论内容
				PostCommentModel model = new PostCommentModel();
				mText = bundle.getString("text");
				model.Content = mText;
				model.Type = 12;
				model.ToId = told;
				AsyncManager.startCommentTask(this, model);
			}
		}
	}

}
