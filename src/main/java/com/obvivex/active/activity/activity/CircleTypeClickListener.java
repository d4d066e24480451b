/*
 * Switches the circle list to the kind tapped in the side list, marking it selected and loading
 * that kind's circles from page 0 into an emptied list.
 */
package com.obvivex.active.activity.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obvivex.active.activity.model.CircleType;

import java.util.List;

/**
 * A kind of circle chosen: its circles replace the list, from their first page.
 */
class CircleTypeClickListener implements AdapterView.OnItemClickListener {

	private final CircleListActivity activity;
	private final List types;

	CircleTypeClickListener(CircleListActivity activity, List types) {
		this.activity = activity;
		this.types = types;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.circleSortAdapter.setSelected(position);
		// The position indexes types directly, so that list must keep the adapter's order.
		activity.selectedTypeId = ((CircleType) types.get(position)).getId();
		activity.circleList.clear();
		activity.pageIndex = 0;
		activity.loadCircles(activity.selectedTypeId, activity.pageIndex);
	}
}
