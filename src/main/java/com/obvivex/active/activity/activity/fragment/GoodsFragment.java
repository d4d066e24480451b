/*
 * Supplies PagedListFragment with the collect-list endpoint and collectType 2. Each entry is
 * parsed as a GoodsItem and shown by GoodsAdapter, with the same no-collect text that
 * CollectFragment uses.
 */
package com.obvivex.active.activity.activity.fragment;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.GoodsItem;
import com.obvivex.active.activity.widget.adapter.BaseListAdapter;
import com.obvivex.active.activity.widget.adapter.GoodsAdapter;
import com.obvivex.httplibrary.request.RequestParams;

import org.json.JSONObject;

/**
 * 收藏的商品 of the user, the last collected first.
 */
public class GoodsFragment extends PagedListFragment<GoodsItem> {

	@Override
	String getUrl() {
		return "http://api.service.example:8088/api/User/GetCollectList";
	}

	@Override
	void putParams(RequestParams params) {
		// 2 selects collected goods; CollectFragment's 1 selects posts from the same endpoint.
		params.put("collectType", 2);
	}

	@Override
	BaseListAdapter<GoodsItem> createAdapter() {
		return new GoodsAdapter(getActivity());
	}

	@Override
	GoodsItem parse(JSONObject json) {
		return GoodsItem.fromJson(json);
	}

	@Override
	int getEmptyText() {
		return R.string.no_collect;
	}
}
