/*
 * Shows a paged list of weekly entries, 15 per page, with load-more enabled and pull-to-refresh
 * disabled. onLoadData sets the loading view and calls loadWeekList. SeniorityListCallback handles
 * each response, and SeniorityRefreshListener receives the list's load-more events.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.SeniorityAdapter;
import com.obvivex.httplibrary.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 资历
 */
public class SeniorityActivity extends BaseActivity {

	CustomListView listView;
	SeniorityAdapter adapter;

	/**
	 * Handed to the adapter itself in initView, so it and the adapter's data are one list.
	 */
	private List weekList = new ArrayList();

	int pageIndex = 0;
	int pageSize = 15;
	/**
	 * Unboxed in initView, so it must stay non-null.
	 */
	Boolean hasMore = true;
	
	@Override
	public boolean isSwipeEnabled() {
		return true;
	}
	
	@Override
	public void onLoadData() {
		super.onLoadData();
		loadView.setState(0);
		loadWeekList();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_seniority;
	}
	
	@Override
	public void initView() {
		listView = (CustomListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		adapter = new SeniorityAdapter(this);
		adapter.setData(weekList, hasMore.booleanValue());
		listView.setAdapter(adapter);
		listView.setOnRefreshEventListener(new SeniorityRefreshListener(this));
	}
	
	/**
	 * 资历列表
	 */
	final void loadWeekList() {
		RequestParams params = new RequestParams(false);
		// Sends the current pageIndex, 0 on the first load, with a fixed page size of 15.
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		HttpUtils.get(this, "http://api.service.example:8088/api/Circle/GetCircleWeekList", params, JsonParser.getInstance(), new SeniorityListCallback(this));
	}
}
