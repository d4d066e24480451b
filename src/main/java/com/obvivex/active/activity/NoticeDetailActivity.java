/*
 * Shows one notice in full. LoadingData reads the notice id from the intent and requests it, and
 * handleMessage fills the title, author, read count, time and HTML body once the NoticeInfoModel
 * arrives. The share icon opens a NoticePopWindow whose share option builds a OnekeyShare from the
 * loaded model, while its other option only shows a toast. Pressing back always returns RESULT_OK
 * to the caller.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.NoticeInfoModel;
import com.obvivex.active.popu.NoticePopWindow;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.StringUtil;

/**
 * 公告详细页
 *
 */
public class NoticeDetailActivity extends BaseActivity implements Handler.Callback,View.OnClickListener{
	
	private TextView mNotice_title;
	private TextView mSchoolName;
	private TextView mReadSum;
	private TextView mTime;
	private WebView mWebView;
	private ImageView mShare;
	/**
	 * From the "NoticeId" extra, 0 when absent; it also ends the path of the shared link.
	 */
	private int mNoticeId;
	/**
	 * The loaded notice; showShare reads its fields, so it must be set before sharing.
	 */
	private NoticeInfoModel mModel1;
	private NoticePopWindow mNoticePopWindow;
	private View mBackgroundAll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);
		initHeader();
		// The anonymous subclass wires the popup's two actions to this activity, and both close
		// the popup after acting.
		mNoticePopWindow = new NoticePopWindow(this){

			@Override
			public void shareListener() {
				NoticeDetailActivity.this.showShare();
				dismiss();
			}

			@Override
			public void focusListener() {
				NoticeDetailActivity.this.showToast("开发中");
				dismiss();
			}
			
		};
	}

	private void initHeader() {
		mNotice_title = (TextView) findViewById(R.id.notice_title);
		mSchoolName = (TextView) findViewById(R.id.schoolName);
		mReadSum = (TextView) findViewById(R.id.readSum);
		mTime = (TextView) findViewById(R.id.time);
		mWebView = (WebView) findViewById(R.id.webView);
		mShare = (ImageView) findViewById(R.id.share);
		mBackgroundAll = findViewById(R.id.moreView);
	}

	@Override
	public void LoadingData() {
		mNoticeId = getIntent().getIntExtra("NoticeId", 0);
		AsyncManager.startNoticeInfoTask(this, mNoticeId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.notice_detail_head;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 280:
			// The share click listener is attached only here, alongside storing the model, so the
			// popup cannot open before mModel1 is set.
			mShare.setOnClickListener(this);
			mBackgroundAll.setVisibility(View.GONE);
			mModel1 = (NoticeInfoModel) msg.obj;

			initData(mModel1);
			break;
		case 281:
			reLoadingData(msg.obj);
			break;
		}
		return true;
	}

	private void initData(NoticeInfoModel model) {
		mNotice_title.setText(model.Title);
		mSchoolName.setText(model.UserName);
		// The read count is formatted into the seeCount string resource.
		mReadSum.setText(getResources().getString(R.string.seeCount,model.ReadCount));
		mTime.setText(DateUtil.timestampToDateTimef5(model.CreateTime));
		// The body is HTML text, not a URL; with a null base URL, relative paths inside it have no
		// site to resolve against.
		mWebView.loadDataWithBaseURL(null, model.Content, "text/html", "utf-8",	null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			mNoticePopWindow.showPopupWindow(mShare);
			break;

		default:
			break;
		}
	}
	
	//分享
	private void showShare() {
		// The link ends with mNoticeId, so a notice opened without the extra shares id 0.
		String shareUrl="http://www.notice-portal.example/share/notice/"+mNoticeId;
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(mModel1.Title);
		oks.setTitleUrl(shareUrl);
		oks.setText("本公告由 "+mModel1.SchoolName+" "+mModel1.UserName+" 发布");
		// A notice without an image URL shares a fixed logo image instead, so the share always
		// carries a picture.
		if (StringUtil.isNull(mModel1.ImgUrl)) {
			oks.setImageUrl("https://cdn.notice-portal.example/logofenxiang.png");
		}else {
			oks.setImageUrl(mModel1.ImgUrl);
		}
		
		oks.setUrl(shareUrl);
		// comment是我对这条分享的评论
		oks.setComment("好啊");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("www.notice-portal.example");

		// 启动分享GUI
		oks.show(this);
		}

	@Override
	public void onBackPressed() {
		Bundle bundle = new Bundle();
		// The result carries an empty bundle, so the caller only learns that the user came back;
		// finish() closes the screen directly instead of calling super.onBackPressed.
		setResult(RESULT_OK, new Intent().putExtras(bundle));
		finish();
	}
	
}
