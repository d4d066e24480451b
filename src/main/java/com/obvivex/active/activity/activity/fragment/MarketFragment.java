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
 * 市场 tab of the home screen: the goods on sale with their price and rebate, twenty a page.
 * Pulling it down, or reload, loads it again; its end loads the next page.
 */
public class MarketFragment extends Fragment implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	private static final int PAGE_SIZE = 20;

	private CustomListView listView;
	private TextView emptyView;
	private GoodsAdapter adapter;
	private int pageIndex;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		listView = (CustomListView) view.findViewById(R.id.list);
		emptyView = (TextView) view.findViewById(R.id.list_empty);
		adapter = new GoodsAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnRefreshEventListener(this);
		loadGoods(0);
		return view;
	}

	/** Loads the goods again from the first page. */
	public void reload() {
		if (listView != null) {
			loadGoods(0);
		}
	}

	@Override
	public void onRefresh() {
		loadGoods(0);
	}

	@Override
	public void onLoad() {
		loadGoods(pageIndex);
	}

	private void loadGoods(final int page) {
		RequestParams params = new RequestParams(false);
		params.put("pageIndex", page);
		params.put("pageSize", PAGE_SIZE);
		HttpUtils.get(getActivity(), "http://api.shop.example:8088/api/Goods/GetGoodsList", params, JsonParser.getParser(),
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
						List<GoodsItem> goods = new ArrayList<GoodsItem>();
						for (int i = 0; i < array.length(); i++) {
							goods.add(GoodsItem.fromJson(array.optJSONObject(i)));
						}
						adapter.setData(goods, page == 0);
						pageIndex = page + 1;
						listView.setCanLoadMore(goods.size() == PAGE_SIZE);
						emptyView.setText(R.string.no_goods);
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
