package com.obvivex.active.activity.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.GoodsItem;
import com.obvivex.active.activity.widget.adapter.BaseListAdapter;
import com.obvivex.active.activity.widget.adapter.GoodsAdapter;
import com.obvivex.httplibrary.request.RequestParams;

import org.json.JSONObject;

/**
 * 订单列表 of the user's shop orders in one state (getState: 0 pending, 1 completed), with each
 * order's goods, price and rebate, ten a page: pulling it down loads it again, its end loads the
 * next page.
 */
public abstract class OrderListFragment extends PagedListFragment<GoodsItem> {

	/** Whether pulling the list down loads it again. */
	boolean pullRefresh = true;
	/** The page shown first, from 0. */
	int firstPage;

	abstract int getState();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listView.setPullRefreshEnable(pullRefresh);
		return view;
	}

	@Override
	int getFirstPage() {
		return firstPage;
	}

	@Override
	String getUrl() {
		return "http://api.service.example:8088/api/My/GetMyOrderList";
	}

	@Override
	void putParams(RequestParams params) {
		params.put("state", getState());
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
		return R.string.no_order;
	}
}
