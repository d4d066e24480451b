/*
 * Coin wallet screen whose clicks open other screens. The detail text opens WalletDetailActivity
 * with type 1, and the recharge icon opens QuWanRechargeActivity.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.activity.R;

public class QuWanActivity extends BaseActivity implements View.OnClickListener{
	private TextView detailText;
	private TextView storeText;
	private ImageView rechargeIcon;
	private TextView numberText;
	@Override
	public int getLayoutId() {
		return R.layout.activity_qu_wan;
	}

	@Override
	public void initViews() {
		detailText = (TextView) findViewById(R.id.txt_qu_wan_detail);
		storeText = (TextView) findViewById(R.id.txt_qu_wan_store);
		numberText = (TextView) findViewById(R.id.txt_qu_wan_number);
		rechargeIcon = (ImageView) findViewById(R.id.ic_recharge);
		detailText.setOnClickListener(this);
		storeText.setOnClickListener(this);
		rechargeIcon.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// One intent is built for each click and aimed by view id. A clicked view with no matching
		// case starts nothing.
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.txt_qu_wan_detail:
			intent.setClass(this, WalletDetailActivity.class);
			intent.putExtra("type", 1);//趣玩币
			startActivity(intent);
			break;
		case R.id.ic_recharge:
			intent.setClass(this, QuWanRechargeActivity.class);
			startActivity(intent);
			break;
		}
	}
}
