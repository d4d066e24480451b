/*
 * Loads a paged list of comments into a pull-to-refresh list view. initView sets up the list and
 * an adapter over the shared dataList. loadData puts the load view into its initial state before
 * issuing the request. Results go to CommentLoadCallback and refresh gestures go to
 * CommentRefreshListener, and both are given this activity.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.AppCacheManager;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.CommentListAdapter;
import com.obvivex.httplibrary.HttpOptions;
import com.obvivex.httplibrary.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity {
	CustomListView listView;
	CommentListAdapter adapter;
	private List dataList = new ArrayList();
	
	/**
	 * Passed to the adapter together with dataList. Like pageIndex, it is package-visible, so
	 * helper classes in this package can read and change it.
	 */
	Boolean refreshing = true;
	int pageIndex = 0;
	private int pageSize = 30;
	
	/**
	 * Sends the current pageIndex and pageSize as parameters of a GET request; loading a different
	 * page needs pageIndex changed before this call.
	 */
	final void requestComments() {
		RequestParams params = new RequestParams(false);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		HttpUtils.get(this,"http://api.service.example:8088/api/User/GetCircleReplyList", params , JsonParser.create(), new CommentLoadCallback(this), HttpOptions.create(false));
    }

	@Override
	public boolean isLoadEnabled() {
		return true;
	}

	@Override
	public void loadData() {
		super.loadData();
		loadView.setState(0);
		requestComments();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_common;
	}

	@Override
	public void initView() {
		
		// The cache manager is initialised with the application before the list and adapter are
		// built.
		AppCacheManager.getInstance().init(getApplication());
		listView = (CustomListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		adapter = new CommentListAdapter(this);
		adapter.setData(dataList, refreshing);
		listView.setAdapter(adapter);
		listView.setOnRefreshEventListener(new CommentRefreshListener(this));
	}
	
	
}
