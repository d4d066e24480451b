package com.obvivex.active.activity.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.widget.adapter.BaseListAdapter;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.httplibrary.RequestCallback;
import com.obvivex.httplibrary.request.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items the server hands out by pages (from 0, ten a page): pulling it down loads it again,
 * its end loads the next page, and with none the empty text says so.
 */
public abstract class PagedListFragment<T> extends Fragment implements CustomListView.OnRefreshListener, CustomListView.OnLoadListener {

	static final int PAGE_SIZE = 10;

	CustomListView listView;
	BaseListAdapter<T> adapter;
	private TextView emptyView;
	private int pageIndex;

	/** The address of the list. */
	abstract String getUrl();

	/** Puts the list's own parameters besides the page. */
	abstract void putParams(RequestParams params);

	abstract BaseListAdapter<T> createAdapter();

	abstract T parse(JSONObject json);

	/** The text shown when the list is empty. */
	abstract int getEmptyText();

	/** Items a page holds. */
	int getPageSize() {
		return PAGE_SIZE;
	}

	/** The page loaded first, from 0. */
	int getFirstPage() {
		return 0;
	}

	/** Adds the views above the items. */
	void addHeaders(LayoutInflater inflater) {
	}

	/** Whether there are pages after the one just read: while the pages up to it hold fewer than the Count of all. */
	boolean hasMore(List<T> items, BaseListModel result) {
		return (pageIndex - 1) * getPageSize() + items.size() < result.getCount();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		listView = (CustomListView) view.findViewById(R.id.list);
		emptyView = (TextView) view.findViewById(R.id.list_empty);
		addHeaders(inflater);
		adapter = createAdapter();
		listView.setAdapter(adapter);
		listView.setOnRefreshEventListener(this);
		load(getFirstPage());
		return view;
	}

	/** Loads the list again from the first page, once it is shown. */
	public void reload() {
		if (listView != null) {
			load(0);
		}
	}

	@Override
	public void onRefresh() {
		load(0);
	}

	@Override
	public void onLoad() {
		load(pageIndex);
	}

	private void load(final int page) {
		RequestParams params = new RequestParams(false);
		params.put("pageIndex", page);
		params.put("pageSize", getPageSize());
		putParams(params);
		HttpUtils.get(getActivity(), getUrl(), params, JsonParser.getParser(), new RequestCallback<BaseListModel>() {
			@Override
			protected void onSuccess(BaseListModel result) {
				if (!isAdded()) {
					return;
				}
				if (!result.isSuccess()) {
					emptyView.setText(result.getMessage());
					emptyView.setVisibility(View.VISIBLE);
					return;
				}
				JSONArray array = result.getDataArray();
				List<T> items = new ArrayList<T>();
				for (int i = 0; i < array.length(); i++) {
					items.add(parse(array.optJSONObject(i)));
				}
				adapter.setData(items, page == 0);
				pageIndex = page + 1;
				listView.setCanLoadMore(hasMore(items, result));
				emptyView.setText(getEmptyText());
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
