/*
 * Lists the user's participations. initData sets the loading view to state 0 and requests the
 * first page of 20 items, which JoinListCallback handles. initWidgets binds the adapter to
 * joinList before any data arrives, and RefreshListener handles pull events on the list.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.JoinAdapter;
import com.obvivex.httplibrary.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/** 我的参与列表 */
public class JoinInActivity extends BaseActivity {
	CustomListView listView;
	JoinAdapter adapter;
	private List joinList = new ArrayList();
	Boolean firstLoad = true;
	int pageIndex = 0;
	int pageSize = 20;

	/** 加载参与列表 */
	final void loadJoinList() {
		RequestParams reqParams = new RequestParams(false);
		reqParams.put("pageIndex", pageIndex);
		reqParams.put("pageSize", pageSize);
		HttpUtils.get(this, "http://api.app.example:8088/api/My/GetMyJoinList", reqParams, JsonParser.getParser(), new JoinListCallback(this));
	}

	@Override
	public boolean hasLoadingState() {
		return true;
	}

	@Override
	public void initData() {
		super.initData();
		loadView.setState(0);
		loadJoinList();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_common;
	}

	@Override
	public void initWidgets() {
		listView = (CustomListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(true);

		adapter = new JoinAdapter(this);
		adapter.setData(joinList, firstLoad);
		listView.setAdapter(adapter);
		listView.setOnRefreshEventListener(new RefreshListener(this));

	}

}
