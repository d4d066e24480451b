/*
 * Binds each CircleType to a single TextView row through BaseListAdapter's createView and
 * bindView, and keeps one chosen index that decides which row is drawn highlighted; setSelected
 * moves that highlight and redraws every row.
 */
package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.CircleType;

/**
 * 圈子分类列表: the kinds of circle, the chosen one marked.
 */
public class CircleSortAdapter extends BaseListAdapter<CircleType> {

	private final Context context;
	/**
	 * Starts at 0, so the first row is highlighted until setSelected is called; an index outside
	 * the list highlights no row.
	 */
	private int selected;

	public CircleSortAdapter(Context context) {
		this.context = context;
	}

	/** Marks the kind at position as chosen. */
	public void setSelected(int position) {
		selected = position;
		notifyDataSetChanged();
	}

	@Override
	protected View createView(Context c) {
		return LayoutInflater.from(context).inflate(R.layout.item_circle_sort, null);
	}

	@Override
	protected void bindView(View view, int position, CircleType type) {
		// The item_circle_sort layout's root must be a TextView, or this cast throws.
		TextView name = (TextView) view;
		name.setText(type.getName());
		name.setBackgroundColor(position == selected ? Color.WHITE : Color.parseColor("#FFEEEEEE"));
		name.setTextColor(position == selected ? Color.parseColor("#FF2BA8E3") : Color.parseColor("#FF333333"));
	}
}
