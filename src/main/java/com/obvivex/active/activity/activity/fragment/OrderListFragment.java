package com.obvivex.active.activity.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.GoodsItem;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.widget.adapter.GoodsAdapter;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.httplibrary.RequestCallback;
import com.obvivex.httplibrary.request.RequestParams;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表 of the user's shop orders in one state (getState: 0 pending, 1 completed), with each
 * order's goods, price and rebate, ten a page: pulling it down loads it again, its end loads the
 * next page.
 */
public abstract class OrderListFragment extends Fragment implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	static final int PAGE_SIZE = 10;

	private CustomListView listView;
	private TextView emptyView;
	private GoodsAdapter adapter;
	private int pageIndex;
	/** Whether pulling the list down loads it again. */
	boolean pullRefresh = true;
	/** The page shown first, from 0. */
	int firstPage;

	abstract int getState();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		listView = (CustomListView) view.findViewById(R.id.list);
		emptyView = (TextView) view.findViewById(R.id.list_empty);
		adapter = new GoodsAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnRefreshEventListener(this);
		listView.setPullRefreshEnable(pullRefresh);
		loadOrders(firstPage);
		return view;
	}

	@Override
	public void onRefresh() {
		loadOrders(0);
	}

	@Override
	public void onLoad() {
		loadOrders(pageIndex);
	}

	private void loadOrders(final int page) {
		RequestParams p = new RequestParams(false);
		p.put("state", getState());
		p.put("pageIndex", page);
		p.put("pageSize", PAGE_SIZE);
		HttpUtils.get(getActivity(), "http://api.service.example:8088/api/My/GetMyOrderList", p, JsonParser.getParser(),
				new RequestCallback<BaseListModel>() {
					@Override
					protected void onSuccess(BaseListModel result) {
						if (!isAdded()) {
							return;
						}
						if (!result.isSuccess()) {
							emptyView.setText(result.getMessage());
							return;
						}
						JSONArray array = result.getDataArray();
						List<GoodsItem> orders = new ArrayList<GoodsItem>();
						for (int i = 0; i < array.length(); i++) {
							orders.add(GoodsItem.fromJson(array.optJSONObject(i)));
						}
						adapter.setData(orders, page == 0);
						pageIndex = page + 1;
						listView.setCanLoadMore(adapter.getCount() < result.getCount());
						emptyView.setText(R.string.no_order);
						emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
					}

					@Override
					protected void onFailure(Throwable error, String msg) {
						if (isAdded()) {
							emptyView.setText(R.string.network_failure);
						}
					}

					@Override
					protected void onFinish() {
						if (isAdded()) {
							listView.onRefreshComplete();
							listView.onLoadComplete();
						}
					}
				});
	}
}
