package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.UserMessage;
import com.obvivex.active.activity.widget.LoadView;
import com.obvivex.active.activity.widget.adapter.UserMessageAdapter;
import com.obvivex.active.view.refresh.CustomListView;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a message list: its rows replace the list's (first page) or follow them; more can be
 * loaded while the list holds fewer than the Count of all. The screen's LoadView goes; a first page
 * that fails shows it failed.
 */
abstract class PagedListCallback extends RequestCallback<BaseListModel> {

	private final BaseActivity activity;
	private final CustomListView list;
	private final UserMessageAdapter adapter;
	private final boolean firstPage;

	PagedListCallback(BaseActivity activity, CustomListView list, UserMessageAdapter adapter, boolean firstPage) {
		this.activity = activity;
		this.list = list;
		this.adapter = adapter;
		this.firstPage = firstPage;
	}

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
		List<UserMessage> messages = new ArrayList<UserMessage>();
		for (int i = 0; i < array.length(); i++) {
			messages.add(UserMessage.fromJson(array.optJSONObject(i)));
		}
		adapter.setData(messages, firstPage);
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
