/*
 * A tapped school row ends the screen with RESULT_OK, returning the school's name together with
 * the city this screen was opened with, so the caller gets both in one answer.
 */
package com.obvivex.active.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvivex.active.activity.model.CityItem;

/**
 * A school chosen: it goes back with the city it is in.
 */
class SchoolItemClickListener implements AdapterView.OnItemClickListener {

	private final ChoiceSchoolActivity activity;

	SchoolItemClickListener(ChoiceSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityItem item = (CityItem) parent.getItemAtPosition(position);
		// The city comes from the intent that started this screen, not from the row; it is null if
		// the caller gave none.
		Intent data = new Intent().putExtra("school", item.getName()).putExtra("city", activity.getIntent().getStringExtra("city"));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
