/*
 * Shows the about-us screen. It displays the app version taken from the launching Intent and a
 * website line whose links can be tapped. Tapping tvGoto opens the service agreement screen, which
 * reuses this same layout resource.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.util.ContextUtil;

public class AbuotUsAactivity extends BaseActivity implements OnClickListener {

	private TextView mTvTitle;
	private TextView mTvVersion;
	private TextView mTvWebUrl;
	private TextView mTvGoto;
	private LinearLayout mLayoutL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mLayoutL = (LinearLayout) findViewById(R.id.layout);

		mTvTitle = (TextView) findViewById(R.id.tvTitle);

		mTvVersion = (TextView) findViewById(R.id.tvVersion);
		// The version comes from the "version" extra; if the caller omits it, getStringExtra
		// returns null and string concatenation shows "Vnull".
		mTvVersion.setText("V" + getIntent().getStringExtra("version"));

		mTvWebUrl = (TextView) findViewById(R.id.tvWebUrl);
		mTvWebUrl.setText("www.inkanke.com");
		// Linkify.ALL turns any URL, email, phone number or map address in the text into a link.
		// The movement method is what lets taps on those links reach the link handler instead of
		// being ignored.
		mTvWebUrl.setAutoLinkMask(Linkify.ALL);
		mTvWebUrl.setMovementMethod(LinkMovementMethod.getInstance());

		mTvGoto = (TextView) findViewById(R.id.tvGoto);
		mTvGoto.setOnClickListener(this);

	}

	/**
	 * [子类实现 数据加载]
	 */
	@Override
	public void LoadingData() {

	}

	/**
	 * 获取布局资源
	 * 
	 * @return
	 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_about_us;
	}

	@Override
	public void onClick(View v) {
		// Only tvGoto is handled; clicks on any other view that uses this listener do nothing.
		switch (v.getId()) {
		case R.id.tvGoto:
			ContextUtil.alterActivity(this, AbuotServerAactivity.class);
			break;
		}
	}
}
