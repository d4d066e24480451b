/*
 * Lists replies made to the current user, 20 per page, with pull-to-load-more enabled. onLoadData
 * requests the current page and ReplyMeListCallback handles the result. When a child screen opened
 * with requestCode returns RESULT_OK and isDelete true, the row at selectedPosition is removed.
 */
package com.obvivex.active.activity.activity;

import android.app.Activity;
import android.content.Intent;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.AppCacheManager;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.active.activity.widget.adapter.ReplyMeAdapter;
import com.obvivex.httplibrary.HttpOptions;
import com.obvivex.httplibrary.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ReplyMeActivity extends BaseActivity {
	/** 返回结果对应的requestCode */
	public static int requestCode = 2;
	/** 选择的评论位置 */
	public static int selectedPosition;

	CustomListView listView;
	ReplyMeAdapter adapter;
	
	private List replyMeList = new ArrayList();
	
	Boolean hasMore = true;
	int pageIndex = 0;
	int pageSize = 20;

	@Override
	public boolean isSwipeEnabled() {
		return true;
	}
	
	@Override
	public void onLoadData() {
		super.onLoadData();
		loadView.setState(0);
		loadData();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_common;
	}
	
	@Override
	public void initView() {
		AppCacheManager.getInstance().init(getApplication());
		listView = (CustomListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		adapter = new ReplyMeAdapter(this);
		// The adapter is given replyMeList itself, and hasMore is unboxed here, so it must not be
		// null.
		adapter.setData(replyMeList, hasMore.booleanValue());
		listView.setAdapter(adapter);
		listView.setOnRefreshEventListener(new ReplyMeRefreshListener(this));
		AppCacheManager.getInstance().init(getApplication());
	}
	
	final void loadData() {
		RequestParams params = new RequestParams(false);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		HttpUtils.getWithOptions(this, "http://api.service.example:8088/api/User/GetReplyCommentList", params, JsonParser.getInstance(), new ReplyMeListCallback(this), HttpOptions.create(false));
	}
	
	// 评论被删除后从列表中移除
	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);
		if (result == Activity.RESULT_OK && request == requestCode) {
			final boolean isDelete = data.getBooleanExtra("isDelete", false);
			if (isDelete) {
				// Removes by index, so selectedPosition must be a valid row in the adapter's list
				// or remove throws IndexOutOfBoundsException. With RESULT_OK, data must not be
				// null, or the read above throws.
				adapter.getData().remove(selectedPosition);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
