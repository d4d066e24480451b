/*
 * Publish page that lists the user's issues page by page. initViews requests page pageIndex with
 * pageSize entries, and PublishRecordCallback receives this activity. addIssues appends a returned
 * page to issues and rebuilds the list adapter over everything gathered so far.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.AppCacheManager;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.IssueAdapter;
import com.obvivex.httplibrary.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**发布页面**/
public class PublishActivity extends BaseActivity {

	CustomListView listView;
	private IssueAdapter adapter;
	List issues = new ArrayList();
	/**
	 * Starts at 0 and is sent as pageIndex by loadIssues.
	 */
	int pageIndex = 0;
	private int pageSize=20;

	@Override
	public boolean useLoadView() {
		return true;
	}
	
	/**
	 * Initialises the app cache with the application before the list loads, then puts the load
	 * view into state 0.
	 */
	@Override
	public void initData() {
		super.initData();
		AppCacheManager.getInstance().init(getApplication());
		loadView.setState(0);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_common;
	}

	@Override
	public void initViews() {
		listView = (CustomListView) findViewById(R.id.listView);
		loadIssues();
	}
	void addIssues(List list){
		// Pages accumulate: after two calls with 20 items each, the new adapter holds 40.
		issues.addAll(list);
		listView.setPullLoadEnable(true);
		adapter = new IssueAdapter(this);
		adapter.setData(issues, false);
		listView.setAdapter(adapter);
		listView.setOnRefreshEventListener(new PublishRefreshListener(this));
	}

	final void loadIssues() {
		RequestParams params=new RequestParams(false);
		params.put("pageIndex",pageIndex);
		params.put("pageSize",pageSize);
		HttpUtils.requestWithParser(this,"http://api.service.example:8088/api/My/GetMyIssueList",params,JsonParser.getInstance(),new PublishRecordCallback(this));
	}
	
}
