package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.widget.LoadView;
import com.obvivex.active.activity.widget.adapter.BaseListAdapter;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a list of circles or posts: its rows (read by read) replace the list's (first page) or
 * follow them; more can be loaded while the list holds fewer than the Count of all. The screen's
 * LoadView goes; a first page that fails shows it failed.
 */
abstract class ModelPageCallback<T> extends RequestCallback<BaseListModel> {

	private final BaseActivity activity;
	private final CustomListView list;
	private final BaseListAdapter<T> adapter;
	private final boolean firstPage;

	ModelPageCallback(BaseActivity activity, CustomListView list, BaseListAdapter<T> adapter, boolean firstPage) {
		this.activity = activity;
		this.list = list;
		this.adapter = adapter;
		this.firstPage = firstPage;
	}

	/** One row from its JSON. */
	abstract T read(JSONObject json);

	/** Moves the screen on to its next page. */
	abstract void onPageLoaded();

	@Override
	protected void onSuccess(BaseListModel result) {
		if (!result.isSuccess()) {
			activity.loadView.setState(firstPage ? LoadView.STATE_FAILED : LoadView.STATE_DONE);
			activity.showToast(result.getMessage());
			return;
		}
		JSONArray array = result.getDataArray();
		List<T> rows = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++) {
			rows.add(read(array.optJSONObject(i)));
		}
		adapter.setData(rows, firstPage);
		list.setCanLoadMore(adapter.getCount() < result.getCount());
		activity.loadView.setState(LoadView.STATE_DONE);
		onPageLoaded();
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.loadView.setState(firstPage ? LoadView.STATE_FAILED : LoadView.STATE_DONE);
		activity.showToast(activity.getString(R.string.network_failure));
	}

	@Override
	protected void onFinish() {
		list.onRefreshComplete();
		list.onLoadComplete();
	}
}
