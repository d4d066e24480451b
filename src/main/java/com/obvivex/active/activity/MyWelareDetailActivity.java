/*
 * Shows one welfare code's detail, fetched with the Id extra: the title, the validity date, the
 * code as text and as a generated image, and rows of businesses with call buttons. model stays
 * null until the detail response arrives, and onClick ignores taps until then. When the IsShare
 * extra is set, the detail handler opens a ShareSDK one-key share panel built from the share
 * extras. onDestroy stops the SDK again.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obvivex.active.R;
import com.obvivex.active.asyn.AsyncManager;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.http.Configurations;
import com.obvivex.active.model.MyWelareDetail;
import com.obvivex.active.popu.WelareChangeDescribleWindow;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ImageUtils;
import com.obvivex.active.util.StringUtil;

public class MyWelareDetailActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
	private TextView title_tv, time_tv, change_code, content, explain, detail, copy;
	private ImageView code_iv, tips_iv;
	private MyWelareDetail model;
	private LinearLayout companyLL;
	private WelareChangeDescribleWindow mWindow;
	private RelativeLayout backgroud_black;
	private String mShareTitle, mShareIntro, mShareImg;
	/**
	 * Set from the IsShare extra. It gates SDK initialisation, opening the share panel after data
	 * loads, and stopping the SDK in onDestroy.
	 */
	private boolean mIsShare;
	/**
	 * Welfare id taken from the intent, -1 when the extra is absent, and sent with the detail
	 * request.
	 */
	public int mId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title_tv = (TextView) findViewById(R.id.title_tv);
		time_tv = (TextView) findViewById(R.id.time_tv);
		change_code = (TextView) findViewById(R.id.change_code);
		content = (TextView) findViewById(R.id.content);
		code_iv = (ImageView) findViewById(R.id.code_iv);
		tips_iv = (ImageView) findViewById(R.id.tips_iv);
		companyLL = (LinearLayout) findViewById(R.id.companyLL);
		detail = (TextView) findViewById(R.id.detail);
		explain = (TextView) findViewById(R.id.explain);
		explain.setOnClickListener(this);
		detail.setOnClickListener(this);
		backgroud_black = (RelativeLayout) findViewById(R.id.backgroud_black);
		copy = (TextView) findViewById(R.id.copy);
		copy.setOnClickListener(this);
		if (mIsShare) {
			ShareSDK.initSDK(MyWelareDetailActivity.this);
		}
	}

	@Override
	public void LoadingData() {
		mId = getIntent().getIntExtra("Id", -1);
		mIsShare = getIntent().getBooleanExtra("IsShare", false);
		mShareTitle = getIntent().getStringExtra("ShareTitle");
		mShareIntro = getIntent().getStringExtra("ShareIntro");
		mShareImg = getIntent().getStringExtra("ShareImg");
		showProgressDialog("正在请求数据……");
		AsyncManager.startGetMyWelareDetailTask(this, mId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_welare_detail;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// The message carrying a MyWelareDetail payload fills the views first and then opens
		// sharing if requested, so the share panel appears only after the detail has loaded.
		case 1246:
			dismissProgressDialog();
			model = (MyWelareDetail) msg.obj;
			initData();
			if (mIsShare) {
				showShare();
			}
			break;
		case 1504:
			dismissProgressDialog();
			showToast(msg.obj);
			break;

		default:
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		// Before the detail response there is no code or welfare id to act on, so the copy, detail
		// and explain buttons do nothing.
		if (model == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("Id", model.WelfareId);
		switch (v.getId()) {
		case R.id.copy:
			StringUtil.copy(model.Code, getApplicationContext());
			showToast("已复制");
			break;
		case R.id.detail:
			// WelfareType picks which screen opens with the welfare id: 1, 2 or 3. Any other value
			// opens nothing.
			if (model.WelfareType == 1) {
				ContextUtil.alterActivity(MyWelareDetailActivity.this, WelareDetailActivity.class, bundle);
			} else if (model.WelfareType == 2) {
				ContextUtil.alterActivity(MyWelareDetailActivity.this, ShakingActivity.class, bundle);
			} else if (model.WelfareType == 3) {
				ContextUtil.alterActivity(MyWelareDetailActivity.this, ShakingDetailActivity.class, bundle);
			}
			break;
		case R.id.explain:
			// The popup is built once with the Explain text of the model at that moment, then
			// reused on later taps.
			if (mWindow == null) {
				mWindow = new WelareChangeDescribleWindow(this, model.Explain);
			}
			mWindow.showPopupWindow(title_tv);
			backgroud_black.setVisibility(View.VISIBLE);
			// The dimming background shown above is hidden again however the popup is closed.
			mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					backgroud_black.setVisibility(View.GONE);
				}
			});
			break;

		default:
			break;
		}

	}

	private void initData() {
		title_tv.setText(model.Title);

		// An EffectiveDate of 0 is shown as a fixed text instead of a formatted date.
		if (model.EffectiveDate == 0) {
			time_tv.setText(getString(R.string.vinable_date, "永久有效"));
		} else {
			time_tv.setText(getString(R.string.vinable_date, DateUtil.timestampToDateYYYY_MM_DD_4(model.EffectiveDate)));
		}
		change_code.setText(getString(R.string.change_code, model.Code));
		content.setText(model.ErnieInfo);

		// The code image is square: half the screen width plus 20dp. For example, a 1080px screen
		// where 20dp converts to 60px gives 540 + 60 = 600px per side.
		int width = ObvivexApplication.getInstance().width / 2 + ContextUtil.dp2px(this.getApplicationContext(), 20);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
		code_iv.setLayoutParams(params);
		ImageUtils.CodeCreator(model.Code, code_iv);
		// WelfareErnieType 1 or 2 selects an overlay stamp image. Other values leave tips_iv
		// unchanged.
		if (model.WelfareErnieType == 1) {
			tips_iv.setImageResource(R.mipmap.had_use);
		} else if (model.WelfareErnieType == 2) {
			tips_iv.setImageResource(R.mipmap.past_time);
		}
		if (ContextUtil.hasItems(model.mBusinessInfoList)) {
			for (int i = 0; i < model.mBusinessInfoList.size(); i++) {
				View view = mInflater.inflate(R.layout.company_list_item, null);
				TextView company = (TextView) view.findViewById(R.id.company);
				TextView animal = (TextView) view.findViewById(R.id.animal);
				final ImageView phone = (ImageView) view.findViewById(R.id.phone);
				ImageView location = (ImageView) view.findViewById(R.id.location);
				company.setText(model.mBusinessInfoList.get(i).BusinessName);
				animal.setText(model.mBusinessInfoList.get(i).AddressDetail);
				// The row index is stored as the tag so the click handler looks up this row's
				// business. A blank phone number gives a toast instead of the call intent.
				phone.setTag(i);
				phone.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!StringUtil.isNull(model.mBusinessInfoList.get((Integer) phone.getTag()).Phone)) {
							Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + model.mBusinessInfoList.get((Integer) phone.getTag()).Phone));
							startActivity(intent);
						} else {
							showToast("号码不能为空");
						}
					}
				});
				location.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showToast("敬请期待");
					}
				});

				// Each row is appended after the existing children, so businesses appear in list
				// order below any views already in companyLL.
				companyLL.addView(view, companyLL.getChildCount());
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mIsShare) {
			ShareSDK.stopSDK();
		}
	}

	private void showShare() {

		// Both share links end with the Id extra, which defaults to 0 here. Configurations.DEBUG
		// picks the test host.
		String url = null;
		if (Configurations.DEBUG) {
			url = "http://test.welfareshare.example:6089/Share/AwardWelfareActive/" + getIntent().getIntExtra("Id", 0);
		} else {
			url = "http://www.welfareshare.example/Share/AwardWelfareActive/" + getIntent().getIntExtra("Id", 0);
		}

		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(mShareTitle);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(url);
		// text是分享文本
		oks.setText(mShareIntro + url);
		// When no share image was passed, the default share image constant is used instead.
		if (StringUtil.isNull(mShareImg)) {
			oks.setImageUrl(Constants.SHARE_DEFULT_IMAGE);
		} else {
			oks.setImageUrl(mShareImg);
		}
		oks.setUrl(url);
		// comment是我对这条分享的评论
		oks.setComment("好啊");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("www.welfareshare.example");
		// 启动分享GUI
		oks.show(this);
	}
}
