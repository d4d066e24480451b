/*
 * Lists nothing itself; its add button opens EditAddressActivity with plain startActivity, so no
 * result comes back here.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;
import android.view.View;

import com.obvivex.active.activity.R;

/**
 * 收货地址管理: a new receiving address is added (EditAddressActivity).
 */
public class AddressManagerActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public int getLayoutId() {
		return R.layout.activity_address_manager;
	}

	@Override
	public void initViews() {
		findViewById(R.id.btn_add_address).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The view id is not checked, so any click routed here opens the editor.
		startActivity(new Intent(this, EditAddressActivity.class));
	}
}
