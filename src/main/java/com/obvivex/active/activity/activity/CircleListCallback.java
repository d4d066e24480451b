/*
 * Loads circles in one of two modes, chosen by the constructor. For the circle list, it parses a
 * page, appends it through showCircles and moves the page index on. It keeps load-more on while
 * fewer circles are shown than the server's total, and shows the no-data view when the list is
 * empty. For the post screen, it splits the circles into joined and recommended lists, and ignores
 * failures and the finish callback.
 */
package com.obvivex.active.activity.activity;

import android.view.View;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.CircleInfo;
import com.obvivex.active.activity.model.CircleItem;
import com.obvivex.active.activity.widget.LoadView;
import com.obvivex.httplibrary.RequestCallback;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the circles of the chosen kind, added to the list; with none at all the no-data view shows.
 * For the post screen: the circles to post to, those joined as mine and the others as recommended.
 */
class CircleListCallback extends RequestCallback<BaseListModel> {

	private final CircleListActivity activity;

	CircleListCallback(CircleListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BaseListModel result) {
		// postScreen is set only by the second constructor, which leaves activity null, so each
		// callback checks it before touching activity.
		if (postScreen != null) {
			showChoice(result);
			return;
		}
		// The load view leaves its loading state before the success check, so a refused answer
		// does not leave it loading.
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
		// If the total is 25, load-more stays on after two pages of 10 (20 < 25) and turns off
		// after the third (25 is not < 25).
		activity.circleListView.setCanLoadMore(activity.circleList.size() < result.getCount());
		// The no-data view depends on the whole list, not on this page, so an empty later page
		// keeps earlier circles showing.
		activity.noDataLayout.setVisibility(activity.circleList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onFailure(Throwable error, String msg) {
		if (postScreen != null) {
			return;
		}
		activity.loadView.setState(LoadView.STATE_DONE);
		activity.showToast(activity.getString(R.string.network_failure));
	}

	@Override
	protected void onFinish() {
		if (postScreen != null) {
			return;
		}
		// The list's pending load ends here, in onFinish, rather than in each outcome.
		activity.circleListView.onLoadComplete();
	}

	private SendPostActivity postScreen;

	CircleListCallback(SendPostActivity postScreen) {
		this.activity = null;
		this.postScreen = postScreen;
	}

	@SuppressWarnings("unchecked")
	private void showChoice(BaseListModel result) {
		if (!result.isSuccess()) {
			return;
		}
		// Both lists are cleared first, so a repeated answer replaces the choice instead of
		// duplicating it. A refused answer returns earlier and leaves them as they were.
		postScreen.myCircles.clear();
		postScreen.recommendCircles.clear();
		JSONArray array = result.getDataArray();
		for (int i = 0; i < array.length(); i++) {
			CircleItem item = CircleItem.fromJson(array.optJSONObject(i));
			(item.isJoined() ? postScreen.myCircles : postScreen.recommendCircles).add(item);
		}
	}
}
