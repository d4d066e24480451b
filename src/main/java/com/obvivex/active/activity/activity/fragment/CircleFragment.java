/*
 * Extends the post list with a header that holds three entry points and the week's active circles.
 * addHeaders inflates the header, wires its entry buttons to this fragment's onClick and starts
 * loadWeekCircles. That answer is drawn by showWeekCircles into weekLayout, replacing the earlier
 * rows. onRefresh reloads the week list, then lets PostListFragment reload the posts.
 */
package com.obvivex.active.activity.activity.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.CircleDetailInfoActivity;
import com.obvivex.active.activity.activity.CircleListActivity;
import com.obvivex.active.activity.activity.HotPostActivity;
import com.obvivex.active.activity.activity.SeniorityActivity;
import com.obvivex.active.activity.model.BaseListModel;
import com.obvivex.active.activity.model.JsonParser;
import com.obvivex.active.activity.utils.HttpUtils;
import com.obvivex.httplibrary.RequestCallback;
import com.obvivex.httplibrary.request.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 趣圈 tab of the home screen: the entries to the circle list, hot posts and the ranking, and the
 * week's most active circles (a row opens its circle) above the newest posts of all circles.
 * Pulling it down loads both again.
 */
public class CircleFragment extends PostListFragment implements View.OnClickListener {

	/**
	 * Number of week circles asked for: the request always sends page 0 with this size.
	 */
	private static final int WEEK_SIZE = 5;

	private LinearLayout weekLayout;

	@Override
	int getType() {
		return 0;
	}

	@Override
	void addHeaders(LayoutInflater inflater) {
		View header = inflater.inflate(R.layout.layout_circle_week, listView, false);
		weekLayout = (LinearLayout) header.findViewById(R.id.week_circles);
		header.findViewById(R.id.circle_list).setOnClickListener(this);
		header.findViewById(R.id.circle_hot).setOnClickListener(this);
		header.findViewById(R.id.circle_seniority).setOnClickListener(this);
		listView.addHeaderView(header, null, false);
		// The week list is requested only after weekLayout is set, so the answer always has a
		// layout to fill.
		loadWeekCircles();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_list:
			startActivity(new Intent(getActivity(), CircleListActivity.class));
			break;
		case R.id.circle_hot:
			startActivity(new Intent(getActivity(), HotPostActivity.class));
			break;
		case R.id.circle_seniority:
			startActivity(new Intent(getActivity(), SeniorityActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		loadWeekCircles();
		super.onRefresh();
	}

	private void loadWeekCircles() {
		RequestParams params = new RequestParams(false);
		params.put("pageIndex", 0);
		params.put("pageSize", WEEK_SIZE);
		HttpUtils.get(getActivity(), "http://api.service.example:8088/api/Circle/GetCircleWeekList", params, JsonParser.getParser(),
				new RequestCallback<BaseListModel>() {
					@Override
					protected void onSuccess(BaseListModel result) {
						// isAdded drops answers that arrive after the fragment was detached. A
						// refused answer leaves the old rows in place, and failures are not
						// handled here.
						if (isAdded() && result.isSuccess()) {
							showWeekCircles(result.getDataArray());
						}
					}
				});
	}

	private void showWeekCircles(JSONArray circles) {
		// Cleared first, so a refresh replaces the rows instead of adding to them.
		weekLayout.removeAllViews();
		for (int i = 0; i < circles.length(); i++) {
			JSONObject circle = circles.optJSONObject(i);
			TextView item = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_week_circle, weekLayout, false);
			// The rank is i + 1, so the first circle of the answer shows as 1. Its name and its
			// week post count fill the other two format arguments.
			item.setText(getString(R.string.week_circle_item, i + 1, circle.optString("Name"), circle.optInt("WeekPostCount")));
			// Copied into a final local, so each row's click opens its own circle.
			final String circleId = circle.optString("CircleId");
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), CircleDetailInfoActivity.class).putExtra("id", circleId));
				}
			});
			weekLayout.addView(item);
		}
		// An empty answer still gets one row, showing the no-week-circle text.
		if (circles.length() == 0) {
			TextView item = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_week_circle, weekLayout, false);
			item.setText(R.string.no_week_circle);
			weekLayout.addView(item);
		}
	}
}
