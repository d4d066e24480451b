/*
 * Shows the user's fetch records page by page. initViews adds a header and requests page pageIndex
 * with 15 records, and PresentRecordCallback receives this activity. showRecords builds a fresh
 * RecordAdapter over records, hides the no-data layout when there are entries, and turns on
 * pull-to-load with PresentRecordRefreshListener.
 */
package com.obvivex.active.activity.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.RecordAdapter;
import com.obvivex.httplibrary.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class PresentRecordActivity extends BaseActivity{
	CustomListView listView;
	List records = new ArrayList();
	/**
	 * The page number sent by loadRecords, which starts at 1.
	 */
	int pageIndex = 1;
	private LinearLayout noDataLayout;
	private RecordAdapter adapter;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_present_record;
	}

	@Override
	public void initViews() {
		listView = (CustomListView) findViewById(R.id.lv_present_record);
		View contentView =inflateView(R.layout.layout_white_header);
		listView.addHeaderView(contentView);
		noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data);
		loadRecords();
	}
	final void loadRecords() {
		RequestParams params=new RequestParams();
		params.put("pageIndex", pageIndex);
		params.put("pageSize", 15);
		HttpUtils.requestWithParser(this, "http://api.service.example:8088/api/My/GetMyFetchRecordList", params, JsonParser.getInstance(), new PresentRecordCallback(this));
	}
	
	final void showRecords() {
		// The no-data layout is only ever hidden here, never shown, so an empty result leaves it
		// in its layout default state.
		if (!records.isEmpty()) {
			noDataLayout.setVisibility(View.GONE);//有数据
		}
		// A new adapter is made on every call, so the list is rebuilt from the whole records list
		// each time.
		adapter = new RecordAdapter(this,1);
		adapter.setData(records, false);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setOnRefreshEventListener(new PresentRecordRefreshListener(this));
	}


}
