/*
 * Handles the answer to the circle-kinds request: each JSON entry becomes a CircleType, in server
 * order, and the list goes to the activity; a refused answer, an empty array or a network failure
 * marks the load view failed and shows a toast.
 */
package com.obvivex.active.activity.activity;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.CircleType;
import com.obvivex.active.activity.widget.LoadView;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of circle: shown beside the list, whose first kind's circles are then loaded.
 */
class CircleTypesCallback extends RequestCallback<BaseListModel> {

	private final CircleListActivity activity;

	CircleTypesCallback(CircleListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		JSONArray array = result.getDataArray();
		// An empty array counts as failure too, so the toast then shows the server's message even
		// though the request itself succeeded.
		if (!result.isSuccess() || array.length() == 0) {
			activity.loadView.setState(LoadView.STATE_FAILED);
			activity.showToast(result.getMessage());
			return;
		}
		List<CircleType> types = new ArrayList<CircleType>();
		for (int i = 0; i < array.length(); i++) {
			types.add(CircleType.fromJson(array.optJSONObject(i)));
		}
		activity.showCircleTypes(types);
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		activity.loadView.setState(LoadView.STATE_FAILED);
		activity.showToast(activity.getString(R.string.network_failure));
	}
}
