/*
 * Holds one list of wallet bills that two calls fill from either side. loadData fetches the first
 * 50 bills and puts them in the adapter, while onCreateView attaches that same adapter to a list
 * with pulling and paging turned off. Either call may come first: each makes the adapter when it
 * is missing. showEmpty, called from both, shows the empty text only once a view exists and a load
 * has succeeded.
 */
package com.obvivex.active.activity.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.BaseActivity;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.model.RecordItem;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.active.activity.widget.adapter.RecordAdapter;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.httplibrary.RequestCallback;
import com.obvivex.httplibrary.request.RequestParams;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包明细, one side of it: the bills out (type 1) or in (type 2) of the screen's wallet, its
 * intent's "type" (1 趣玩币, 2 money). loadData may come before the page is shown.
 */
public class WalletFragment extends Fragment {

	private RecordAdapter adapter;
	private TextView emptyView;
	/**
	 * Kept so a view made after the load can still show the empty state.
	 */
	private boolean loaded;
	private boolean empty;

	/** Loads the bills of the type (1 out, 2 in) for the screen. */
	public void loadData(final BaseActivity activity, int type) {
		if (adapter == null) {
			// Made here when data arrives before the view is created.
			adapter = new RecordAdapter(activity, 2);
		}
		RequestParams params = new RequestParams(false);
		params.put("type", type);
		// The wallet kind comes from the screen's intent and defaults to 1.
		params.put("walletType", activity.getIntent().getIntExtra("type", 1));
		params.put("pageIndex", 0);
		// Only page 0 of 50 bills is asked for, and no later page is fetched.
		params.put("pageSize", 50);
		HttpUtils.get(activity, "http://api.service.example:8088/api/My/GetMyWalletDetailList", params, JsonParser.getParser(),
				new RequestCallback<BaseListModel>() {
					@Override
					protected void onSuccess(BaseListModel result) {
						// A failure the server reports is toasted, and the list and both flags
						// keep their earlier values.
						if (!result.isSuccess()) {
							activity.showToast(result.getMessage());
							return;
						}
						JSONArray array = result.getDataArray();
						List<RecordItem> bills = new ArrayList<RecordItem>();
						for (int i = 0; i < array.length(); i++) {
							bills.add(RecordItem.fromJson(array.optJSONObject(i)));
						}
						// Passes true, as PagedListFragment does for its first page.
						adapter.setData(bills, true);
						loaded = true;
						empty = bills.isEmpty();
						showEmpty();
					}

					@Override
					protected void onFailure(Throwable error, String msg) {
						activity.showToast(activity.getString(R.string.network_failure));
					}
				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		CustomListView listView = (CustomListView) view.findViewById(R.id.list);
		listView.setPullRefreshEnable(false);
		listView.setCanLoadMore(false);
		// Stays null until here, which is why showEmpty checks it.
		emptyView = (TextView) view.findViewById(R.id.list_empty);
		if (adapter == null) {
			adapter = new RecordAdapter(getActivity(), 2);
		}
		listView.setAdapter(adapter);
		showEmpty();
		return view;
	}

	private void showEmpty() {
		if (emptyView != null && loaded) {
			emptyView.setText(R.string.no_bill);
			emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		}
	}
}
