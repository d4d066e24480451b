/*
 * Ranks circles in a plain list, one TextView line per CircleInfo, numbered by list position, so
 * the caller must supply them already in ranking order.
 */
package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.CircleInfo;

/**
 * 资历榜: the circles ranked by their posts of the week.
 */
public class SeniorityAdapter extends BaseListAdapter<CircleInfo> {

	private final Context context;

	public SeniorityAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View createView(Context c) {
		return LayoutInflater.from(context).inflate(R.layout.item_week_circle, null);
	}

	/**
	 * Casts the row itself to TextView, so the layout's root must be one; position 2 for a circle
	 * with 15 posts reads "3. <name> · 本周15帖".
	 */
	@Override
	protected void bindView(View view, int position, CircleInfo circle) {
		((TextView) view).setText((position + 1) + ". " + circle.getName() + " · 本周" + circle.getWeekPostCount() + "帖");
	}
}
