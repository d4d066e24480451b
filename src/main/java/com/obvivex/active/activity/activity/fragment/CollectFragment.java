/*
 * Supplies PagedListFragment with the collect-list endpoint and collectType 1. Each entry is
 * parsed as a PostItem and shown by PostAdapter, and the no-collect text appears when the list is
 * empty.
 */
package com.obvivex.active.activity.activity.fragment;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.PostItem;
import com.obvivex.active.activity.widget.adapter.BaseListAdapter;
import com.obvivex.active.activity.widget.adapter.PostAdapter;
import com.obvivex.httplibrary.request.RequestParams;

import org.json.JSONObject;

/**
 * 收藏的帖子 of the user, the last collected first. A tap opens the post.
 */
public class CollectFragment extends PagedListFragment<PostItem> {

	@Override
	String getUrl() {
		return "http://api.service.example:8088/api/User/GetCollectList";
	}

	@Override
	void putParams(RequestParams params) {
		// 1 selects collected posts; GoodsFragment asks the same endpoint with 2 for goods.
		params.put("collectType", 1);
	}

	@Override
	BaseListAdapter<PostItem> createAdapter() {
		return new PostAdapter(getActivity());
	}

	@Override
	PostItem parse(JSONObject json) {
		return PostItem.fromJson(json);
	}

	@Override
	int getEmptyText() {
		return R.string.no_collect;
	}
}
