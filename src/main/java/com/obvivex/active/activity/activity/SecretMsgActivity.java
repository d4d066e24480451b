/*
 * Shows the user's private messages in a list that loads 30 per page. onLoadData sets the loading
 * view and calls loadMsgs, which sends the current pageIndex and pageSize; SecretMsgListCallback
 * handles the response. SecretMsgRefreshListener receives the list's refresh events.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.SecretMsgAdapter;
import com.obvivex.httplibrary.request.RequestParams;

import java.util.ArrayList;

/**
 * 私信
 */
public class SecretMsgActivity extends BaseActivity {

	CustomListView listView;
	SecretMsgAdapter adapter;
	
	/**
	 * Package-private so the refresh listener and callback in this package can read and change the
	 * paging state.
	 */
	boolean hasMore = true;
	int pageIndex = 0;
	int pageSize = 30;
	
	@Override
	public boolean isSwipeEnabled() {
		return true;
	}
	
	@Override
	public void onLoadData() {
		super.onLoadData();
		loadView.setState(0);
		loadMsgs();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_secret_msg;
	}
	
	@Override
	public void initView() {
		listView = (CustomListView) findViewById(R.id.listView);
		adapter = new SecretMsgAdapter(this);
		// Starts with an empty list; messages reach the adapter only through the callback.
		adapter.setData(new ArrayList(), hasMore);
		listView.setAdapter(adapter);
		listView.setOnRefreshEventListener(new SecretMsgRefreshListener(this));
	}
	
	/**
	 * 加载消息
	 */
	final void loadMsgs() {
		RequestParams params = new RequestParams(false);
		// Sends whatever pageIndex holds at call time, 0 on the first load.
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		HttpUtils.get(this, "http://api.service.example:8088/api/User/GetMsgList", params, JsonParser.getInstance(), new SecretMsgListCallback(this));
	}
	
}
