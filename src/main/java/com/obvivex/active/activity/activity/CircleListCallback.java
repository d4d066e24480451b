package com.obvivex.active.activity.activity;

import android.view.View;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.CircleInfo;
import com.obvivex.active.activity.widget.LoadView;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the circles of the chosen kind, added to the list; with none at all the no-data view shows.
 */
class CircleListCallback extends RequestCallback<BaseListModel> {

	private final CircleListActivity activity;

	CircleListCallback(CircleListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		activity.loadView.setState(LoadView.STATE_DONE);
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		JSONArray array = result.getDataArray();
		List<CircleInfo> circles = new ArrayList<CircleInfo>();
		for (int i = 0; i < array.length(); i++) {
			circles.add(CircleInfo.fromJson(array.optJSONObject(i)));
		}
		activity.showCircles(circles);
		activity.pageIndex++;
		activity.circleListView.setCanLoadMore(activity.circleList.size() < result.getCount());
		activity.noDataLayout.setVisibility(activity.circleList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.loadView.setState(LoadView.STATE_DONE);
		activity.showToast(activity.getString(R.string.network_failure));
	}

	@Override
	protected void onFinish() {
		activity.circleListView.onLoadComplete();
	}
}
