/*
 * Recharge screen that lists pay resources from the server. initViews turns off both pull gestures
 * and requests the resources with no parameters, and RechargeCallback receives this activity.
 * titleText and subtitleText are public and not assigned in this class.
 */
package com.obvivex.active.activity.activity;

import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.RechargeAdapter;

public class QuWanRechargeActivity extends BaseActivity {
	CustomListView listView;
	RechargeAdapter adapter;
	public TextView titleText;
	public TextView subtitleText;
	@Override
	public int getLayoutId() {
		return R.layout.activity_qu_wan_recharge;
	}

	@Override
	public void initViews() {
		listView = (CustomListView) findViewById(R.id.list_qu_wan);
		// With both pull gestures off, the list is filled once per launch.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		HttpUtils.requestWithParser(this, "http://api.service.example:8088/api/My/GetPayResource", null, JsonParser.getInstance(), new RechargeCallback(this));
	}
}
