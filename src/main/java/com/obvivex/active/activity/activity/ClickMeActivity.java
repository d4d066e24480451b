/*
 * Shows the user's click stats in a list header and the list of clicks below it. initView creates
 * the adapter with an empty list, adds the header and binds a refresh listener. onLoadData
 * requests the summary and then the current page of the list, each with its own callback bound to
 * this activity.
 */
package com.obvivex.active.activity.activity;

import android.view.View;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.ClickAdapter;
import com.obvivex.httplibrary.request.RequestParams;
import com.obvivex.widget.CircleImageView;

import java.util.ArrayList;

public class ClickMeActivity extends BaseActivity {

	TextView  totalClickText;
	TextView  todayClickText;
	CircleImageView headImage;
	CustomListView clickListView;

	ClickAdapter clickAdapter;
	/**
	 * Given to the adapter as its second setData argument.
	 */
	Boolean showDetails = true;

	int pageIndex = 0;
	/**
	 * Each list request asks for 20 entries at pageIndex.
	 */
	int pageSize  = 20;
	

	
	/**
	 * Inflates the header with the total and today click counts and the avatar, then adds it above
	 * the list rows.
	 */
	private void addHeader() {
		View listHeader = inflateView(R.layout.layout_click_me_header, null);
		totalClickText  = (TextView) listHeader.findViewById(R.id.bclick_tv);
		todayClickText  = (TextView) listHeader.findViewById(R.id.today_bclick_tv);
		headImage       = (CircleImageView) listHeader.findViewById(R.id.head_imageview);
		clickListView.addHeaderView(listHeader);
	}
	
	/**
	 * Asks for the page at the current pageIndex. ClickListCallback receives the result.
	 */
	final void loadClickList(){
		RequestParams params =new RequestParams(false);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		HttpUtils.get(ClickMeActivity.this, "http://api.service.example:8088/api/User/GetUserClickList", params, JsonParser.getParser(), new ClickListCallback(this));
	}
	
	final void loadClickSimple(){
		RequestParams params = new RequestParams(false);
		HttpUtils.get(this, "http://api.service.example:8088/api/User/GetUserClickSimple", params, JsonParser.getParser(), new ClickSimpleCallback(this));
	}

	@Override
	public boolean canSlideBack() {
		return true;
	}

	@Override
	public void onLoadData() {
		// The load view state is set before super.onLoadData(), then the summary and list requests
		// follow.
		loadView.setState(0);
		super.onLoadData();
		loadClickSimple();
		loadClickList();
	}
	
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_click_mine;
	}

	@Override
	public void initView() {

		clickListView = (CustomListView) findViewById(R.id.listView);
		//initialize  click adapter
		clickAdapter = new ClickAdapter(this);
		// The adapter starts with an empty list, so the list can be shown before any data arrives.
		clickAdapter.setData(new ArrayList(), showDetails);
		clickListView.setAdapter(clickAdapter);
		addHeader();
		//to set on refresh listener
		clickListView.setOnRefreshEventListener(new ClickRefreshListener(this));
	}

}
