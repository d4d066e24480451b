package com.obvivex.active.activity.activity.fragment;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.GoodsItem;
import com.obvivex.active.activity.widget.adapter.BaseListAdapter;
import com.obvivex.active.activity.widget.adapter.GoodsAdapter;
import com.obvivex.httplibrary.request.RequestParams;

import org.json.JSONObject;

import java.util.List;

/**
 * 市场 tab of the home screen: the goods on sale with their price and rebate, twenty a page.
 * Pulling it down, or reload, loads it again; its end loads the next page.
 */
public class MarketFragment extends PagedListFragment<GoodsItem> {

	@Override
	String getUrl() {
		return "http://api.shop.example:8088/api/Goods/GetGoodsList";
	}

	@Override
	void putParams(RequestParams params) {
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
		return R.string.no_goods;
	}

	@Override
	int getPageSize() {
		return 20;
	}

	/** More while a page comes full. */
	@Override
	boolean hasMore(List<GoodsItem> items, BaseListModel result) {
		return items.size() == getPageSize();
	}
}
