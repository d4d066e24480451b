/*
 * Toggles a tapped label's checkbox and keeps the label screen's selectedLabels and resultLabels
 * in step, reaching the screen through the tapped view's context.
 */
package com.obvivex.active.activity.activity;

import android.view.View;

import java.util.Collections;

/**
 * A tap on a label chooses it, or takes it off the chosen ones.
 */
class LabelItemClickListener implements View.OnClickListener {

	private final LabelActivity.LabelAdapter adapter;
	private final LabelActivity.ViewHolder holder;
	private final int position;

	LabelItemClickListener(LabelActivity.LabelAdapter adapter, LabelActivity.ViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(View v) {
		LabelActivity activity = (LabelActivity) v.getContext();
		Object label = adapter.getItem(position);
		// The new state is the opposite of the box's current one.
		boolean chosen = !holder.checkBox.isChecked();
		holder.checkBox.setChecked(chosen);
		// Removing every copy first, then adding once when checked, leaves each label in both
		// lists at most once.
		activity.selectedLabels.removeAll(Collections.singleton(label));
		activity.resultLabels.removeAll(Collections.singleton(label));
		if (chosen) {
			activity.selectedLabels.add(label);
			activity.resultLabels.add(label);
		}
	}
}
